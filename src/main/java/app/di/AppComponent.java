package app.di;

/**
 * The application component (DaggerAppComponent); holders cast it to DaggerAppComponent.
 */
public interface AppComponent {
}
