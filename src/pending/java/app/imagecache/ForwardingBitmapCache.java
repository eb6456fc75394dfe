/*
 * BitmapCache that keeps nothing itself: get returns null and trimMemory does nothing. put
 * measures the bitmap with FlowFactory.getBitmapSize and passes it, with that size, to the next
 * SizedBitmapCache.
 */
package app.imagecache;

import android.graphics.Bitmap;
import app.core.FlowFactory;
import app.imagecache.Cache.CacheKey;
import app.imagecache.Cache.CacheValue;

import java.util.Map;

public final class ForwardingBitmapCache implements BitmapCache {
    public final SizedBitmapCache next;

    public ForwardingBitmapCache(SizedBitmapCache next) {
        this.next = next;
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public CacheValue get(CacheKey key) {
        return null;
    }

    @Override
    public void put(CacheKey key, Bitmap bitmap, Map<String, ? extends Object> headers) {
        int sizeof = FlowFactory.getBitmapSize(bitmap);
        next.put2(key, bitmap, headers, sizeof);
    }
}
