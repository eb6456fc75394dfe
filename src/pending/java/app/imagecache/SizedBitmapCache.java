/*
 * Bitmap cache contract whose put2 takes the bitmap's size from the caller instead of measuring
 * it.
 */
package app.imagecache;

import android.graphics.Bitmap;
import app.imagecache.Cache.CacheKey;
import app.imagecache.Cache.CacheValue;

import java.util.Map;

public interface SizedBitmapCache {
    void trimMemory(int level);

    CacheValue get(CacheKey key);

    void put2(CacheKey key, Bitmap bitmap, Map<String, ? extends Object> headers, int size);
}
