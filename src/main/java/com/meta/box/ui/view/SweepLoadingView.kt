/*
 * Draws a circular progress indicator: a stroked white circle and a filled white pie slice that
 * grows clockwise from twelve o'clock as progress rises. Setting progress keeps only values from 0
 * to 100 and requests a redraw. onMeasure forces a square so the shapes stay centred.
 */
package com.meta.box.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.meta.box.R

class SweepLoadingView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    // 画笔实例
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 最大进度
    private val maxProgress = 100

    // 圆的直径
    var radius = 50f

    // 圆的颜色（默认为白色）
    private val color = resources.getColor(R.color.white)

    // 描边的宽度
    var strokeWidth = 5f

    // 当前进度值
    var progress = 0
        set(value) {
            // Out-of-range values are dropped without error and the previous progress stays;
            // postInvalidate lets this setter run off the UI thread.
            if (value in 0..maxProgress) {
                field = value
                postInvalidate()
            }
        }

    init {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SweepLoadingView)
        // 从typedArray中获取某个属性的值，如果获取不到则使用默认值
        radius = typedArray.getDimension(R.styleable.SweepLoadingView_radius, 50f)
        // getDimension yields pixels for XML values, but the 50f and 5f fallbacks are raw pixels.
        strokeWidth = typedArray.getDimension(R.styleable.SweepLoadingView_strokeWidth, 5f)
        typedArray.recycle()
    }

    /**
     * radius is used as a diameter: the circle gets radius/2 and the slice's box is radius wide.
     * The angle uses integer division first, so progress 37 gives 37*360/100 = 133 degrees, not
     * 133.2.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 设置画笔颜色
        paint.color = color
        // 设置画笔描边宽度
        paint.strokeWidth = strokeWidth
        // 设置画笔样式为描边
        paint.style = Paint.Style.STROKE

        // 绘制圆形
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius / 2f, paint)

        // 设置画笔样式为填充
        paint.style = Paint.Style.FILL
        // 计算扇形扫过的角度
         val sweepAngle = (progress * 360 / maxProgress).toFloat()  // 计算扇形扫过的角度
        // 绘制扇形
        canvas.drawArc(
            RectF(
                (width - radius) / 2,
                (height - radius) / 2,
                (width + radius) / 2,
                (height + radius) / 2
            ),
            -90f,
            sweepAngle,
            true,
            paint
        )
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = measuredWidth
        val desiredHeight = measuredHeight
        // Both sides take the smaller measured side, so 300x200 becomes 200x200.
        val width = if (desiredWidth > desiredHeight) desiredHeight else desiredWidth
        val height = if (desiredWidth > desiredHeight) desiredHeight else desiredWidth
        setMeasuredDimension(width, height)
    }
}
