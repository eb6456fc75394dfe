/*
 * Glide bitmap transformation that keeps a fraction of the image on each axis, anchored to one
 * edge, by cutting a sub-bitmap out of the source. The four constructor settings decide the crop
 * and also feed the disk cache key, equals and hashCode, so Glide caches one result per distinct
 * setting.
 */
package util.glide

import android.graphics.Bitmap
import android.view.Gravity
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class BoundRatioCrop(
    // Gravity.LEFT or Gravity.RIGHT
    private val horizontalGravity: Int = Gravity.LEFT,
    private val horizontalRatio: Float = 1f,
    // Gravity.TOP or Gravity.BOTTOM
    private val verticalGravity: Int = Gravity.TOP,
    private val verticalRatio: Float = 1f
) : BitmapTransformation() {

    companion object {
        private val ID_BYTES = "com.socialplay.gpark.util.glide.BoundRatioCrop".toByteArray(Key.CHARSET)
    }

    /**
     * Writes the class id plus all four settings (two ints and two floats, four bytes each,
     * filling the 16-byte buffer), so crops with different settings never share a disk cache
     * entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(
            ByteBuffer.allocate(16)
                .putInt(horizontalGravity)
                .putFloat(horizontalRatio)
                .putInt(verticalGravity)
                .putFloat(verticalRatio)
                .array()
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // Any gravity other than the two allowed for an axis, or a ratio outside 0..1, returns the
        // bitmap untouched instead of cropping.
        if ((horizontalGravity != Gravity.LEFT && horizontalGravity != Gravity.RIGHT)
            || horizontalRatio < 0 || horizontalRatio > 1
        ) return toTransform
        if ((verticalGravity != Gravity.TOP && verticalGravity != Gravity.BOTTOM)
            || verticalRatio < 0 || verticalRatio > 1
        ) return toTransform
        // Both ratios at 1 would keep the whole bitmap, so the source is returned as is.
        if (horizontalRatio == 1f && verticalRatio == 1f) return toTransform

        val realWidth = toTransform.width
        var x = 0
        var resultWidth = realWidth * 1f
        if (horizontalGravity == Gravity.LEFT) {
            resultWidth = resultWidth * horizontalRatio
            x = 0
        }
        if (horizontalGravity == Gravity.RIGHT) {
            // RIGHT keeps the rightmost part: for a 200-pixel-wide bitmap and ratio 0.25, x = 150
            // and the kept width is 50.
            x = (realWidth * (1 - horizontalRatio)).toInt()
            resultWidth = realWidth * horizontalRatio
        }

        val realHeight = toTransform.height
        var y = 0
        var resultHeight = realHeight * 1f
        if (verticalGravity == Gravity.TOP) {
            resultHeight = resultHeight * verticalRatio
            y = 0
        }
        if (verticalGravity == Gravity.BOTTOM) {
            // BOTTOM works the same way vertically: height 100 with ratio 0.5 gives y = 50 and a
            // kept height of 50.
            y = (realHeight * (1 - verticalRatio)).toInt()
            resultHeight = realHeight * verticalRatio
        }

        return Bitmap.createBitmap(
            toTransform,
            x,
            y,
            resultWidth.toInt(),
            resultHeight.toInt()
        )
    }

    /**
     * Glide compares transformations for its memory cache key, so equality covers exactly the four
     * settings that hashCode and the disk key use.
     */
    override fun equals(other: Any?): Boolean {
        return other is BoundRatioCrop
                && horizontalGravity == other.horizontalGravity && horizontalRatio == other.horizontalRatio
                && verticalGravity == other.verticalGravity && verticalRatio == other.verticalRatio
    }

    override fun hashCode(): Int {
        // each field is folded in as (value + 17 * 31) * 31 + hash so far, starting from a fixed seed
        return ((horizontalGravity + 527) * 31 + 870868789).let {
            (horizontalRatio.toBits() + 527) * 31 + it
        }.let {
            (verticalGravity + 527) * 31 + it
        }.let {
            (verticalRatio.toBits() + 527) * 31 + it
        }
    }
}
