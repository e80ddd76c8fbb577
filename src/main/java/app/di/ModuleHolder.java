package app.di;

/**
 * Declares no members; RepositoryFactory accepts it but stores nothing from it.
 */
public class ModuleHolder {
}
