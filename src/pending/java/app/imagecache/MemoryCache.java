/*
 * Strongly held LRU tier for bitmaps that spills into a SizedBitmapCache delegate. put measures
 * the bitmap and keeps it in lruStore when it fits the maximum size. Otherwise it drops any entry
 * for that key and hands the bitmap straight to the delegate. Entries lruStore later evicts also
 * reach the delegate through LruStore. get reads lruStore only.
 */
package app.imagecache;

import android.graphics.Bitmap;
import androidx.collection.LruCache;
import app.core.FlowFactory;
import app.imagecache.Cache.CacheKey;
import app.imagecache.Cache.CacheValue;

import java.util.Map;

public final class MemoryCache implements BitmapCache {
    public final SizedBitmapCache delegate;
    public final LruStore lruStore;

    public MemoryCache(int maxSize, SizedBitmapCache delegate) {
        this.delegate = delegate;
        this.lruStore = new LruStore(maxSize, this);
    }

    @Override
    public void trimMemory(int level) {
        LruCache<CacheKey, MemoryEntry> store = lruStore;
        // Level 40 and above empties the store, and levels 10 to 19 halve it. For example, a
        // current size of 900 trims to 450. Levels below 10 and from 20 to 39 change nothing.
        if (level >= 40) {
            store.evictAll();
        } else if (level >= 10 && level < 20) {
            store.trimToSize(store.size() / 2);
        }
    }

    @Override
    public CacheValue get(CacheKey key) {
        MemoryEntry entry = lruStore.get(key);
        return entry != null ? new CacheValue(entry.bitmap, entry.headers) : null;
    }

    @Override
    public void put(CacheKey key, Bitmap bitmap, Map<String, ? extends Object> headers) {
        int sizeof = FlowFactory.getBitmapSize(bitmap);
        LruCache<CacheKey, MemoryEntry> store = lruStore;
        if (sizeof <= store.maxSize()) {
            store.put(key, new MemoryEntry(bitmap, headers, sizeof));
        } else {
            // Removing first keeps get from returning an older bitmap for this key; that removal
            // also passes the old entry to the delegate.
            store.remove(key);
            delegate.put2(key, bitmap, headers, sizeof);
        }
    }

    public static final class MemoryEntry {
        public final Bitmap bitmap;
        public final Map<String, Object> headers;
        public final int size;

        public MemoryEntry(Bitmap bitmap, Map<String, ? extends Object> headers, int size) {
            this.bitmap = bitmap;
            this.headers = (Map<String, Object>) headers;
            this.size = size;
        }
    }
}
