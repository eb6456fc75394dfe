/*
 * A TextView that, when its gravity is exactly centred, shifts its compound drawables toward the
 * centred text. After the normal draw it measures the text bounds, works out how much free space
 * is left on each axis, and moves each drawable's bounds inward by half of it. Because the bounds
 * change after super.onDraw, they affect the next draws rather than the current one.
 */
package com.meta.box.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.ui.RectFactory

class CenterTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Created lazily by RectFactory and reused on every draw to hold the text bounds.
     */
    private val rect: Rect by lazy(RectFactory)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // CENTER or CENTER is just CENTER, so only an exact match passes. CENTER_HORIZONTAL or
        // CENTER_VERTICAL alone skips the adjustment.
        if (gravity != (Gravity.CENTER or Gravity.CENTER)) {
            return
        }

        paint.getTextBounds(text.toString(), 0, text.toString().length, rect)
        val textWidth = rect.width()
        val textHeight = rect.height()
        val compoundDrawables = compoundDrawables
        val drawableLeft = compoundDrawables[0]
        val drawableTop = compoundDrawables[1]
        val drawableRight = compoundDrawables[2]
        val drawableBottom = compoundDrawables[3]

        // Half the spare width, minus the drawable padding. For example, width 300, a left
        // drawable 40 wide, no padding, text 100 and a drawable padding of 10 give
        // (300-40-100)/2-10 = 70.
        val dx = (width - (drawableLeft?.intrinsicWidth ?: 0) - (drawableRight?.intrinsicWidth ?: 0) - paddingLeft - paddingRight - textWidth) / 2 - compoundDrawablePadding
        val dy = (height - (drawableTop?.intrinsicHeight ?: 0) - (drawableBottom?.intrinsicHeight ?: 0) - paddingTop - paddingBottom - textHeight) / 2 - compoundDrawablePadding
        drawableLeft?.setBounds(dx, 0, (drawableLeft.intrinsicWidth + dx), drawableLeft.intrinsicHeight)
        // The right drawable uses -dx so it moves left by the same amount the left drawable moves
        // right.
        drawableRight?.setBounds(-dx, 0, (drawableRight.intrinsicWidth - dx), drawableRight.intrinsicHeight)
        drawableTop?.setBounds(0, dy, drawableTop.intrinsicWidth, (drawableTop.intrinsicHeight + dy))
        drawableBottom?.setBounds(0, -dy, drawableBottom.intrinsicWidth, (drawableBottom.intrinsicHeight - dy))
    }
}
