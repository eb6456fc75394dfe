package ui.cutout

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt

/**
 * @Description 镂空提供者
 */
class MaskedDrawable(private val drawable: Drawable) : Drawable() {

    val maskPath = Path()

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        @ColorInt
        val backgroundColor = "#ffffffff".toColorInt()
        color = backgroundColor
    }

    override fun draw(canvas: Canvas) {
        // The wrapped drawable follows this drawable's bounds on every draw.
        drawable.bounds = bounds

        if (maskPath.isEmpty) {
            drawable.draw(canvas)
        } else {
            // The offscreen layer makes CLEAR erase only this drawable's pixels, leaving content
            // beneath visible through the cut-out path.
            val count = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), maskPaint)
            drawable.draw(canvas)
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawPath(maskPath, maskPaint)
            // Reset so the next saveLayer composites with the normal paint instead of CLEAR.
            maskPaint.xfermode = null
            canvas.restoreToCount(count)
        }
    }

    override fun setAlpha(alpha: Int) {
        drawable.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return drawable.opacity
    }
}
