/*
 * Decodes Base64 image data into a Bitmap and keeps each result in an LRU cache keyed by the
 * Base64 text itself. The cache is created on the first call and sized in KiB, the same unit its
 * entries report.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.collection.LruCache
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.ref.SoftReference

object Base64BitmapLoader {
    private var maxCacheSize = 0
    private var cache: BitmapLruCache? = null

    fun decodeBitmap(base64Data: String): Bitmap? {
        if (maxCacheSize == 0) {
            // One eighth of the maximum heap in KiB: a 256 MiB heap gives 262144 / 8 = 32768 KiB.
            maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        }
        if (cache == null) {
            cache = BitmapLruCache(maxCacheSize)
        }
        var bitmap: Bitmap? = null
        var bis: ByteArrayInputStream? = null
        try {
            bitmap = cache?.get(base64Data)
            // If the data does not decode, the result is null and nothing is cached, so the next
            // call with the same data tries again.
            if (bitmap == null) {
                val bytes = Base64.decode(base64Data, Base64.DEFAULT)
                val options = BitmapFactory.Options()
                options.inTempStorage = ByteArray(5 * 1024 * 1024)
                bis = ByteArrayInputStream(bytes)
                val sr = SoftReference(BitmapFactory.decodeStream(bis, null, options))
                bitmap = sr.get()
                sr.clear()
                if (bitmap != null) {
                    cache?.put(base64Data, bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bis?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            System.gc()
        }
        return bitmap
    }

    class BitmapLruCache(size: Int) : LruCache<String, Bitmap>(size) {
        protected override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Each bitmap's byte size is counted in KiB, so entries are weighed against the limit
            // in the same unit.
            return bitmap.byteCount / 1024
        }
    }
}
