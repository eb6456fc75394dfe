package com.meta.box.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.meta.box.R
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * A row of stars showing a rating; unless ratingIsIndicator is set, a touch picks a whole number
 * of stars.
 */
class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnRatingChangeListener {
        /** Called while the finger picks a rating, each time it changes. */
        fun onRatingChanged(rating: Float)

        /** Called when the finger lifts after picking. */
        fun onRatingConfirmed()
    }

    private var count = 5
    private var starSize: Int
    private var starMargin: Int
    private var isIndicator = false
    private var emptyDrawable: Drawable?
    private var filledDrawable: Drawable?
    private var halfDrawable: Drawable?
    private var listener: OnRatingChangeListener? = null

    /**
     * Drawn to the nearest half star, e.g. 3.3 shows three stars and 3.7 three and a half.
     */
    var rating = 0f
        set(value) {
            field = value.coerceIn(0f, count.toFloat())
            invalidate()
        }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingView)
        count = a.getInt(R.styleable.RatingView_ratingCount, 5)
        starSize = a.getDimensionPixelSize(R.styleable.RatingView_ratingSize, (16 * density).roundToInt())
        starMargin = a.getDimensionPixelSize(R.styleable.RatingView_ratingMargin, (4 * density).roundToInt())
        isIndicator = a.getBoolean(R.styleable.RatingView_ratingIsIndicator, false)
        emptyDrawable = a.getDrawable(R.styleable.RatingView_ratingEmpty)
            ?: ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off)
        filledDrawable = a.getDrawable(R.styleable.RatingView_ratingFilled)
            ?: ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on)
        halfDrawable = a.getDrawable(R.styleable.RatingView_ratingHalf)
        rating = a.getFloat(R.styleable.RatingView_rating, 0f)
        a.recycle()
    }

    fun setOnRatingChangedListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = count * starSize + (count - 1) * starMargin + paddingLeft + paddingRight
        val height = starSize + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shown = (rating * 2).roundToInt() / 2f
        for (i in 0 until count) {
            val left = paddingLeft + i * (starSize + starMargin)
            val top = paddingTop
            when {
                shown >= i + 1 -> drawStar(canvas, filledDrawable, left, top)
                shown > i -> {
                    val half = halfDrawable
                    if (half != null) {
                        drawStar(canvas, half, left, top)
                    } else {
                        // Without a half star, the left half of the filled star covers the empty one.
                        drawStar(canvas, emptyDrawable, left, top)
                        canvas.save()
                        canvas.clipRect(left, top, left + starSize / 2, top + starSize)
                        drawStar(canvas, filledDrawable, left, top)
                        canvas.restore()
                    }
                }
                else -> drawStar(canvas, emptyDrawable, left, top)
            }
        }
    }

    private fun drawStar(canvas: Canvas, drawable: Drawable?, left: Int, top: Int) {
        drawable ?: return
        drawable.setBounds(left, top, left + starSize, top + starSize)
        drawable.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isIndicator || !isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val x = event.x - paddingLeft
                val picked = ceil(x / (starSize + starMargin)).toInt().coerceIn(1, count).toFloat()
                if (picked != rating) {
                    rating = picked
                    listener?.onRatingChanged(picked)
                }
            }
            MotionEvent.ACTION_UP -> {
                listener?.onRatingConfirmed()
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
