/*
 * Holds one ResultLruCache, created with the holder and exposed as a final field.
 */
package app.community.addgame;

public final class SearchCache {
    public final ResultLruCache cache = new ResultLruCache();
}
