/*
 * Draws and measures a text range at a fixed text size instead of the surrounding paint's size, so
 * an inline run can differ in size from its line.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

internal class FixedSizeTextSpan(private val textSize: Float) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val charSequence = text.subSequence(start, end)
        // Copies the paint so the changed size does not leak into the shared paint.
        val p = TextPaint(paint)
        p.textSize = textSize
        val fm = p.fontMetricsInt
        // shift the resized text so it stays vertically centered in the line
        val baseline = (y + y + fm.descent + fm.ascent) / 2f - (bottom + top) / 2f
        // Example: y 40, ascent -20, descent 5, top 10 and bottom 50 give an offset of 2.5, so the
        // text is drawn at 37.5 and its glyph middle lands at 30, the line's middle.
        canvas.drawText(charSequence.toString(), x, y - baseline, p)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val charSequence = text.subSequence(start, end)
        val textPaint = TextPaint(paint)
        textPaint.textSize = textSize
        // fm is left unchanged, so the span reports only a width and keeps the line height of the
        // surrounding text.
        return textPaint.measureText(charSequence.toString()).toInt()
    }
}
