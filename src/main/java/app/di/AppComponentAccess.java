/*
 * Empty class that DaggerAppComponent and its Builder accept as a constructor argument.
 */
package app.di;

public class AppComponentAccess {
}
