/*
 * Glide bitmap transformation that rotates the source by a fixed angle, 90 degrees when none is
 * given, and keys the cache on that angle.
 */
package app.util6

import android.graphics.Bitmap
import android.graphics.Matrix
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 旋转bitmap
 */
class RotateTransformation(private val degrees: Int) : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
    constructor() : this(90)

    override fun transform(
        pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val m = Matrix()
        // 控制bitmap旋转角度
        m.postRotate(degrees.toFloat())
        // Rotates the whole source with filtering and ignores outWidth and outHeight; a 200x100
        // bitmap turned 90 degrees comes out 100x200.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, m, true)
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateTransformation && degrees == other.degrees
    }

    override fun hashCode(): Int {
        return 387915473
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends the angle as 4 big-endian bytes after the id, so cached results for different
        // angles stay apart.
        messageDigest.update(ByteBuffer.allocate(4).putInt(degrees).array())
    }

    companion object {
        private const val ID = "com.meta.box.util.RotateTransformation"
        private val ID_BYTES = ID.toByteArray(com.bumptech.glide.load.Key.CHARSET)
    }
}
