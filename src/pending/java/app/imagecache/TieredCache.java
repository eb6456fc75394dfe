/*
 * Two-level cache front. get tries memoryCache and asks diskCache only when that returns null, and
 * trimMemory passes the level to both. put writes to memoryCache alone. Before that, it rebuilds
 * the key with its headers run through CommonUtils.unmodifiableMapCopy and runs the value's
 * headers through the same call.
 */
package app.imagecache;

import app.imagecache.Cache.CacheKey;
import app.imagecache.Cache.CacheValue;
import app.util4.CommonUtils;

public final class TieredCache implements Cache {
    public final BitmapCache memoryCache;
    public final SizedBitmapCache diskCache;

    public TieredCache(BitmapCache memoryCache, SizedBitmapCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    @Override
    public void trimMemory(int level) {
        memoryCache.trimMemory(level);
        diskCache.trimMemory(level);
    }

    @Override
    public CacheValue get(CacheKey key) {
        CacheValue value = memoryCache.get(key);
        if (value == null) {
            value = diskCache.get(key);
        }
        return value;
    }

    @Override
    public void put(CacheKey key, CacheValue entry) {
        var map = CommonUtils.unmodifiableMapCopy(key.headers);
        CacheKey key2 = new CacheKey(key.key, map);
        map = CommonUtils.unmodifiableMapCopy(entry.headers);
        memoryCache.put(key2, entry.bitmap, map);
    }
}
