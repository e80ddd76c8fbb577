/*
 * Declares two cache actions for an implementer: work out the cache size, and clear the cache.
 */
package app.contract;

public interface CacheContract {
    void calculateCacheSize();

    void clearCache();
}
