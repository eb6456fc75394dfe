/*
 * LRU map for MemoryCache that weighs each entry by its stored size. Whenever an entry leaves, its
 * bitmap, headers and size go to the owning cache's delegate.
 */
package app.imagecache;

import androidx.collection.LruCache;
import app.imagecache.Cache.CacheKey;

public final class LruStore extends LruCache<CacheKey, MemoryCache.MemoryEntry> {
    public final MemoryCache memoryCache;

    public LruStore(int maxSize, MemoryCache memoryCache) {
        super(maxSize);
        this.memoryCache = memoryCache;
    }

    @Override
    public void entryRemoved(boolean evicted, CacheKey key, MemoryCache.MemoryEntry oldValue, MemoryCache.MemoryEntry newValue) {
        // androidx LruCache calls this for evictions, explicit removes and replacing puts alike.
        memoryCache.delegate.put2(key, oldValue.bitmap, oldValue.headers, oldValue.size);
    }

    @Override
    public int sizeOf(CacheKey key, MemoryCache.MemoryEntry value) {
        return value.size;
    }
}
