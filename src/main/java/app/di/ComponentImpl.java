/*
 * Wraps an AppComponent in a public final field that is set once at construction.
 */
package app.di;

public final class ComponentImpl implements ComponentContract {
    public final AppComponent appComponent;

    public ComponentImpl(AppComponent appComponent, ComponentAccess access) {
        this.appComponent = appComponent;
    }
}
