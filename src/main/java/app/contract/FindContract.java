package app.contract;

/**
 * Declares no members, so it places no requirements on implementers.
 */
public interface FindContract {
}
