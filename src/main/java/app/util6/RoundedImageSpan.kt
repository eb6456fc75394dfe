/*
 * An ImageSpan that draws its drawable centred on the text line's midline and adds a fixed spacing
 * to its width, which pushes the following text to the right.
 */
package app.util6

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class RoundedImageSpan(drawable: Drawable, private val spacing: Int) :
    ImageSpan(drawable) {
    private val padding = 0

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        val left = x + padding
        // 让图片中心与文字行的中线对齐
        val transY = (y + fm.descent + (y + fm.ascent)) / 2 - d.bounds.bottom / 2
        canvas.save()
        canvas.translate(left, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return super.getSize(paint, text, start, end, fm) + padding + spacing
    }
}
