package com.meta.box.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.meta.box.R

/**
 * An image with rounded corners; cornerRadii sets all four corners and each corner attribute
 * overrides its own.
 */
class RoundImageViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** x,y pairs in the order top-left, top-right, bottom-right, bottom-left, as Path expects. */
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewV2)
        val all = a.getDimension(R.styleable.RoundImageViewV2_cornerRadii, 0f)
        val corners = floatArrayOf(
            a.getDimension(R.styleable.RoundImageViewV2_topLeftRadius, all),
            a.getDimension(R.styleable.RoundImageViewV2_topRightRadius, all),
            a.getDimension(R.styleable.RoundImageViewV2_bottomRightRadius, all),
            a.getDimension(R.styleable.RoundImageViewV2_bottomLeftRadius, all)
        )
        a.recycle()
        for (i in corners.indices) {
            radii[i * 2] = corners[i]
            radii[i * 2 + 1] = corners[i]
        }
    }

    /** Sets the four corner radii in pixels, in the order top-left, top-right, bottom-right, bottom-left. */
    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        val corners = intArrayOf(topLeft, topRight, bottomRight, bottomLeft)
        for (i in corners.indices) {
            radii[i * 2] = corners[i].toFloat()
            radii[i * 2 + 1] = corners[i].toFloat()
        }
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // The clip must come before the image is drawn, or the corners stay square.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
