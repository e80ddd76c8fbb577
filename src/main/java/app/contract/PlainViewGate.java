package app.contract;

/**
 * Declares no members and, unlike the view interfaces, does not extend MvpView.
 */
public interface PlainViewGate {
}
