/*
 * Bitmap cache contract keyed by CacheKey: put stores a bitmap with headers, get looks it up, and
 * trimMemory takes a pressure level.
 */
package app.imagecache;

import android.graphics.Bitmap;
import app.imagecache.Cache.CacheKey;
import app.imagecache.Cache.CacheValue;

import java.util.Map;

public interface BitmapCache {
    void trimMemory(int level);

    CacheValue get(CacheKey key);

    void put(CacheKey key, Bitmap bitmap, Map<String, ? extends Object> headers);
}
