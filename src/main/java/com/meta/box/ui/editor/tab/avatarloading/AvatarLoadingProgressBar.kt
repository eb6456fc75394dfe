/*
 * Draws a rounded pill with a white fill and a thin colored border, then a percentage label that
 * is visible only where a gradient progress bar overlaps it. Three view-sized offscreen bitmaps do
 * the work: the label and the bar are each drawn into their own bitmap, then combined with SRC_IN
 * into a third, which is copied onto the view canvas. onSizeChanged rebuilds the gradient and
 * border rect and recycles the bitmaps so onDraw recreates them at the new size.
 * setProgressPercent clamps the value and requests a redraw.
 */
package com.meta.box.ui.editor.tab.avatarloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.abs

class AvatarLoadingProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    private val paint by lazy { Paint() }
    private val cornerRadius = dpToPx(16f)

    /**
     * Fraction in 0..1, kept in range by setProgressPercent; 0.42 is drawn as 42%.
     */
    private var progress = 0f

    /**
     * Null until onSizeChanged runs, and the bar is then painted with no shader.
     */
    private var gradient: LinearGradient? = null

    private val strokeColor by lazy { Color.parseColor("#FFD28C") }

    private val strokeWidthPx by lazy { dpToPx(1f) }

    /**
     * The lazy initializer reads the measured size at first access, so onSizeChanged sets and
     * insets the rect again for each new size; the inset keeps the border line inside the view.
     */
    private val strokeRectF by lazy {
        RectF(strokeWidthPx, strokeWidthPx, measuredWidth - strokeWidthPx, measuredHeight - strokeWidthPx)
    }

    //进度值
    private lateinit var progressBitmap: Bitmap
    private lateinit var progressBitmapCanvas: Canvas

    //数字
    private lateinit var ptBitmap: Bitmap
    private lateinit var ptBitmapCanvas: Canvas
    private lateinit var textBitmap: Bitmap
    private lateinit var textBitmapCanvas: Canvas
    /**
     * SRC_IN keeps source pixels only where the destination already has alpha, which clips the bar
     * to the label's glyphs.
     */
    private val ptXfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }

    private val startColor = Color.parseColor("#FFAD0E")
    private val endColor = Color.parseColor("#FF7210")

    private val strokePadding = dpToPx(2f)

    private val textColor = Color.parseColor("#FF7210")
    private val textSize = dpToPx(8f)


    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // All three bitmaps are created in the same onDraw, so if the view was never drawn the
        // first lateinit access throws and runCatching swallows it.
        kotlin.runCatching {
            if (!progressBitmap.isRecycled) progressBitmap.recycle()
            if (!textBitmap.isRecycled) textBitmap.recycle()
            if (!ptBitmap.isRecycled) ptBitmap.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {

        // step 1: draw stroke rect
        paint.apply {
            // The white fill is drawn before the border so the border line lands on top of the
            // fill edge.
            reset()
            isAntiAlias = true
            strokeWidth = strokeWidthPx
            style = Paint.Style.FILL
            color = Color.WHITE

        }.let { paint ->
            canvas.drawRoundRect(
                strokeRectF,
                cornerRadius,
                cornerRadius,
                paint
            )
        }
        paint.apply {
            reset()
            isAntiAlias = true
            strokeWidth = strokeWidthPx
            style = Paint.Style.STROKE
            color = strokeColor
        }.let { paint ->
            canvas.drawRoundRect(
                strokeRectF,
                cornerRadius,
                cornerRadius,
                paint
            )
        }

        val progressStroke = progress

        // step 2: draw bitmap
        // 数字 Bitmap
        if (!::ptBitmap.isInitialized || ptBitmap.isRecycled) {
            ptBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            ptBitmapCanvas = Canvas(ptBitmap)

        }
        // 数字 Bitmap
        if (!::textBitmap.isInitialized || textBitmap.isRecycled) {
            textBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            textBitmapCanvas = Canvas(textBitmap)
        }

        // 画笔
        paint.apply {
            reset()
            isAntiAlias = true
            color = textColor
            textSize = this@AvatarLoadingProgressBar.textSize
            typeface = Typeface.DEFAULT_BOLD
        }.let { paint ->
            //清空
            textBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            //文字
            val text = "${"下载进度"}${(progressStroke * 100).toInt()}%"
            val textWidth = paint.measureText(text)
            val x = (width - textWidth) / 2
            // Offsetting the baseline by half of |ascent + descent| puts the glyphs' vertical
            // middle on the view's center line.
            val y = height / 2f + abs(paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2

            textBitmapCanvas.drawText(text, x, y, paint)
        }
        val bitmapA = textBitmap

        // 进度 Bitmap
        if (!::progressBitmap.isInitialized || progressBitmap.isRecycled) {
            progressBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            progressBitmapCanvas = Canvas(progressBitmap)
        }
        // With width 200, height 20 and padding 2 the stroke is 16, so start is 2 + 8 = 10 and end
        // is 200 - 2 - 8 = 190; the round caps add 8 on each side.
        val progressStart = strokePadding + (measuredHeight - 2 * strokePadding) / 2f
        val progressEnd = measuredWidth - strokePadding - (measuredHeight - 2 * strokePadding) / 2f
        val progressCy = measuredHeight / 2f
        // 画笔，绘制 Bitmap 进度的画笔
        paint.apply {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL
            shader = gradient
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = measuredHeight - 2 * strokePadding
        }.let { paint ->
            //清空
            progressBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            //进度条
            val progressX = progressEnd * progressStroke
            progressBitmapCanvas.drawLine(
                progressStart,
                progressCy,
                if (progressX < progressStart) progressStart else progressX,
                progressCy,
                paint
            )
        }
        val bitmapP = progressBitmap

        // 目标 Bitmap 的画笔，用户 Bitmap 融合
        paint.apply {
            reset()
            isAntiAlias = true
        }.let { paint ->
            if (bitmapA.isRecycled || bitmapP.isRecycled) {
                return@let // bitmap 回收了，无需绘制
            }
            //融合
            ptBitmapCanvas.apply {
                //清空
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                //文字
                drawBitmap(bitmapA, 0f, 0f, paint)
                // The label is drawn first as destination; the bar drawn with SRC_IN then keeps
                // only the text pixels it covers, colored by the gradient, so uncovered text is
                // cleared.
                paint.xfermode = ptXfermode
                //进度条
                drawBitmap(bitmapP, 0f, 0f, paint)
                paint.xfermode = null
            }
        }
        //draw bitmap to target canvas
        val bitmapT = ptBitmap
        paint.apply {
            reset()
        }.let { paint ->
            if (!bitmapT.isRecycled) {
                canvas.drawBitmap(bitmapT, 0f, 0f, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val yCenter = measuredHeight / 2f
        // The gradient spans the full width from the left edge, so each x position keeps the same
        // color whatever the progress.
        val radius = measuredWidth * 1f
        gradient = LinearGradient(0f, yCenter, radius, yCenter, startColor, endColor, Shader.TileMode.CLAMP)

        // 因为尺寸变化了，所以回收 bitmap，在 onDraw 中重新创建
        if (::textBitmap.isInitialized && !textBitmap.isRecycled) {
            textBitmap.recycle()
        }

        if (::ptBitmap.isInitialized && !ptBitmap.isRecycled) {
            ptBitmap.recycle()
        }
        if (::progressBitmap.isInitialized && !progressBitmap.isRecycled) {
            progressBitmap.recycle()
        }
        strokeRectF.apply {
            set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            inset(strokeWidthPx, strokeWidthPx)
        }
    }

    fun setProgressPercent(value: Float) {
        progress = value
        // Out-of-range input is clamped, for example -0.2 becomes 0 and 1.3 becomes 1, before
        // invalidate triggers onDraw.
        if (progress < 0) {
            progress = 0f
        }
        if (progress > 1) {
            progress = 1f
        }
        invalidate()
    }

}
