/*
 * Glide bitmap transformation that trims transparent margins by scanning outward from the centre
 * in fixed steps until it meets a fully transparent column or row, then cutting out the sub-bitmap
 * between those four bounds. The companion helpers do the scanning, one for columns and one for
 * rows, and transform calls each twice, once per side. Only the step varies, so it alone feeds the
 * cache key, equals and hashCode.
 */
package util.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class TransparentBoundCrop(
    private val step: Int = 5
) : BitmapTransformation() {
    /**
     * Pair of pixel coordinates; start may be greater than end, in which case scans run downward.
     */
    internal data class Line(val start: Int, val end: Int)

    companion object {
        private val ID_BYTES =
            "com.meta.box.util.glide.TransparentBoundCrop".toByteArray(Key.CHARSET)

        // Walks the x positions of vertLine and returns the first one whose column is fully transparent
        private fun scanRowBound(
            bitmap: Bitmap,
            vertLine: Line,
            horLine: Line,
            step: Int
        ): Int {
            val progression = if (vertLine.start > vertLine.end) {
                vertLine.start downTo vertLine.end
            } else {
                vertLine.start..vertLine.end
            }
            (progression step step).forEach { row ->
                val middle = (horLine.start + horLine.end) / 2
                // Each candidate column is tested from the middle outward in both directions; all
                // stops at the first pixel that is not 0 (transparent black), so a column is
                // rejected as soon as any content is found.
                if ((middle downTo horLine.start).all { col -> bitmap.getPixel(row, col) == 0 }
                    && (middle..horLine.end).all { col -> bitmap.getPixel(row, col) == 0 }
                ) {
                    return row
                }
            }
            // When no sampled column is transparent, the far end of the scan becomes the bound, so
            // the image is kept up to that edge.
            return vertLine.end
        }

        // Walks the y positions of vertLine and returns the first one whose row is fully transparent
        private fun scanColumnBound(
            bitmap: Bitmap,
            horLine: Line,
            vertLine: Line,
            step: Int
        ): Int {
            val progression = if (vertLine.start > vertLine.end) {
                vertLine.start downTo vertLine.end
            } else {
                vertLine.start..vertLine.end
            }
            (progression step step).forEach { row ->
                val middle = (horLine.start + horLine.end) / 2
                // Same middle-outward test as scanRowBound, but with the scanned position used as
                // y, so whole rows are tested.
                if ((middle downTo horLine.start).all { col -> bitmap.getPixel(col, row) == 0 }
                    && (middle..horLine.end).all { col -> bitmap.getPixel(col, row) == 0 }
                ) {
                    return row
                }
            }
            return vertLine.end
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(
            ByteBuffer.allocate(16)
                .putInt(step)
                .array()
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val toBitmapWidth = toTransform.width
        val toBitmapHeight = toTransform.height
        val vCenter = toBitmapWidth / 2
        val hCenter = toBitmapHeight / 2
        val right = toBitmapWidth - 1
        val bottom = toBitmapHeight - 1
        // The step must be positive, since Kotlin's step throws IllegalArgumentException
        // otherwise; larger steps test fewer lines but place each bound only on a sampled line.
        val stepLen = step
        val starLeft = scanRowBound(
            toTransform,
            Line(vCenter, 0),
            Line(0, bottom),
            stepLen
        )
        val startRight = scanRowBound(
            toTransform,
            Line(vCenter, right),
            Line(0, bottom),
            stepLen
        )
        val startTop = scanColumnBound(
            toTransform,
            Line(0, right),
            Line(hCenter, 0),
            stepLen
        )
        val startBottom = scanColumnBound(
            toTransform,
            Line(0, right),
            Line(hCenter, bottom),
            stepLen
        )
        // Left and top bounds are included, right and bottom ones are not: with width 101, content
        // in x 20..80 and step 5, the left scan stops at 15 and the right at 85, giving a 70-pixel
        // crop covering x 15..84.
        return Bitmap.createBitmap(
            toTransform,
            starLeft,
            startTop,
            startRight - starLeft,
            startBottom - startTop
        )
    }

    /**
     * Glide's memory cache uses equals, so two instances with the same step are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TransparentBoundCrop) return false
        return step == other.step
    }

    override fun hashCode(): Int {
        return step.let {
            (it + 527) * 31 + 1418793586
        }
    }
}
