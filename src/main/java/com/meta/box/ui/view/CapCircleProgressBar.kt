/*
 * A square ring progress view: a solid background circle with a round-capped arc from 12 o'clock
 * on top of it, coloured by a sweep gradient. progress is a percentage, where 100 is a full turn.
 * setProgress animates from the current value to the target over 400 ms with a linear
 * interpolator, and AnimationUpdateHandler receives the updates. onMeasure fixes size and the arc
 * rect that onDraw uses, so drawing depends on measuring having run.
 */
package com.meta.box.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.meta.box.R
import app.home.AnimationUpdateHandler
import com.meta.box.util.extension.dp

class CapCircleProgressBar(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    private val animDuration = 400L

    /**
     * The setter's JVM name is changed so it does not clash with the setProgress(Float) function
     * below. Assigning it directly neither animates nor invalidates.
     */
    @set:JvmName("progressValue")
    var progress = 0F
    /**
     * Side of the square, set in onMeasure; it stays 0 until the view is measured.
     */
    private var size = 0

    private val startColor = ContextCompat.getColor(context, R.color.color_FFE604)

    private val endColor = ContextCompat.getColor(context, R.color.color_FD6902)

    private val strokeWidth = 16.dp

    /**
     * -90 degrees puts the arc start at the top, because Canvas angles start at 3 o'clock.
     */
    private val startAngle = -90

    private val rect: RectF = RectF()

    private lateinit var mProgressPaint: Paint
    private lateinit var mBackgroundPaint: Paint

    init {
        val backgroundColor = ContextCompat.getColor(context, R.color.color_F9F9F9)
        mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CapCircleProgressBar.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND        // 圆角画笔
        }
        mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CapCircleProgressBar.strokeWidth.toFloat()
            color = backgroundColor
            strokeCap = Paint.Cap.ROUND        // 圆角画笔
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewCenter = size / 2
        val centerX = viewCenter.toFloat()
        val centerY = viewCenter.toFloat()
        // For example, a progress of 25 gives 90 degrees.
        val sweepAngle = progress * 360 / 100
        canvas.drawCircle(
            centerX, centerY,
            (viewCenter - strokeWidth / 2).toFloat(),
            mBackgroundPaint
        )

        val shader = SweepGradient(
            centerX, centerY,
            intArrayOf(startColor, endColor, startColor),
            null
        )
        val matrix = Matrix()
        // The gradient normally starts at 3 o'clock. Rotating it by -90 + sweep puts that start at
        // the arc's end; for example, progress 50 rotates it by 90, to 6 o'clock.
        matrix.setRotate(-90 + sweepAngle, centerX, centerY)
        shader.setLocalMatrix(matrix)
        mProgressPaint.shader = shader

        canvas.drawArc(rect, startAngle.toFloat(), sweepAngle, false, mProgressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST ignores the offered size and uses 20dp. EXACTLY is raised to at least the stroke
        // width, and UNSPECIFIED uses the screen width.
        val measuredWidth = when (widthMode) {
            MeasureSpec.AT_MOST -> {
                20.dp
            }
            MeasureSpec.EXACTLY -> {
                if (widthSize < strokeWidth) {
                    strokeWidth
                } else {
                    widthSize
                }
            }
            else -> context.resources.displayMetrics.widthPixels
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val measuredHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                20.dp
            }
            MeasureSpec.EXACTLY -> {
                if (heightSize < strokeWidth) {
                    strokeWidth
                } else {
                    heightSize
                }
            }
            else -> context.resources.displayMetrics.heightPixels
        }
        // The smaller side wins; for example, 200 x 120 gives a size of 120.
        size = if (measuredWidth > measuredHeight) {
            measuredHeight
        } else {
            measuredWidth
        }
        // Inset by half the stroke on every side; with size 120 and stroke 16 the rect runs from 8
        // to 112.
        rect.set(
            (strokeWidth / 2).toFloat(), (strokeWidth / 2).toFloat(), (size - strokeWidth / 2).toFloat(),
            (size - strokeWidth / 2).toFloat()
        )
        setMeasuredDimension(size, size)
    }

    /**
     * Kept so that a running animation can be cancelled when a new target arrives.
     */
    private var animator: ValueAnimator? = null

    fun setProgress(progress: Float) {
        // The running animation is cancelled, and the new one starts from whatever progress
        // currently holds, so the motion stays continuous.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        val valueAnimator = ValueAnimator.ofFloat(this.progress, progress)
        valueAnimator.duration = animDuration
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener(AnimationUpdateHandler(this, 1))
        valueAnimator.start()
        animator = valueAnimator
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
