package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the two top corners of a card image by [topLeft] and [topRight] pixels; the bottom
 * corners stay square, where the card's text sits under the image.
 */
class OverrideSizeTransform(
    private val topLeft: Int,
    private val topRight: Int,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, topLeft.toFloat(), topRight.toFloat(), 0f, 0f)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        messageDigest.update(ByteBuffer.allocate(8).putInt(topLeft).putInt(topRight).array())
    }

    override fun equals(other: Any?): Boolean =
        other is OverrideSizeTransform && other.topLeft == topLeft && other.topRight == topRight

    override fun hashCode(): Int = (ID.hashCode() * 31 + topLeft) * 31 + topRight

    private companion object {
        const val ID = "transform.OverrideSizeTransform"
    }
}
