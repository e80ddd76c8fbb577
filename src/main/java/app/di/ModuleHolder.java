package app.di;

/**
 * Declares no members; ActivityComponentImpl accepts it but stores nothing from it.
 */
public class ModuleHolder {
}
