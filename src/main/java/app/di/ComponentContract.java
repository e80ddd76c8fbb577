package app.di;

/**
 * Empty interface that ComponentImpl implements; it declares no methods.
 */
public interface ComponentContract {
}
