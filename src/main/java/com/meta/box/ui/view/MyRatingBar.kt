/*
 * Draws a row of stars and fills them up to a rating in tenths. Attributes set the star size, gap
 * and count, plus an empty drawable and a fill drawable. The fill drawable is rendered once into a
 * bitmap shader on paint. onDraw lays down every empty star, then paints shader-filled rectangles
 * over them from the left, shifting the canvas one star slot per full star.
 */
package com.meta.box.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.meta.box.R
import kotlin.math.roundToInt

class MyRatingBar(context: Context?, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val emptyStar: Drawable?
    private val starDistance: Int
    private val starSize: Int
    private var starCount = 5
    private val paint: Paint = Paint()
    /**
     * The setter rounds to one decimal and redraws. For example, 3.46 becomes 35 / 10 = 3.5.
     */
    var rating = 0f
        set(rating) {
            val count = 10
            field = 1.0f * (rating * count).roundToInt() / count
            invalidate()
        }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offset = starSize.toFloat()
        val starSpace = (starDistance + starSize).toFloat()
        for (i in 0 until starCount) {
            if (emptyStar != null) {
                // Star i starts at x = (starDistance + starSize) * i. With size 20 and gap 4, star
                // 2 spans 48 to 68.
                emptyStar.setBounds(
                    (starDistance + starSize) * i + 0,
                    0,
                    (starDistance + starSize) * i + starSize, starSize
                )
            }
            if (emptyStar != null) {
                emptyStar.draw(canvas)
            }
        }

        val paintStart = rating
        // Ratings up to 1 take the else branch, so a rating of exactly 1 fills the first star
        // fully there.
        if (paintStart > 1) {
            canvas.drawRect(0f, 0f, offset, offset, paint)
            if (paintStart - paintStart.toInt() == 0.0f) {
                // The shader moves with canvas.translate, so each rectangle shows the fill star in
                // that slot. A rating of 3.0 fills star 0 above and stars 1 and 2 here.
                for (i in 1 until rating.toInt()) {
                    canvas.translate(starSpace, 0f)
                    canvas.drawRect(0f, 0f, offset, offset, paint)
                }
            } else {
                for (i in 1 until rating.toInt()) {
                    canvas.translate(starSpace, 0f)
                    canvas.drawRect(0f, 0f, offset, offset, paint)
                }
                // For 3.5, stars 0 to 2 are full, and star 3 then gets a rectangle 0.5 * starSize
                // wide.
                canvas.translate(starSpace, 0f)
                canvas.drawRect(0f, 0f,
                    1.0f * (10 * (rating - rating.toInt())).roundToInt() / 10 * offset, offset, paint)
            }
        } else {
            canvas.drawRect(0f, 0f, rating * offset, offset, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size ignores the parent's specs. Five 20 px stars with a 4 px gap give 4 * 4 + 5 *
        // 20 = 116 by 20.
        setMeasuredDimension((starCount - 1) * starDistance + starCount * starSize, starSize)
    }


    init {
        isClickable = true

        val ta = context!!.obtainStyledAttributes(attrs, R.styleable.MyRatingBar)
        starDistance = ta.getDimension(R.styleable.MyRatingBar_starDistance, 0f).toInt()
        // When the attribute is absent, the 20f default is taken as pixels, not dp.
        starSize = ta.getDimension(R.styleable.MyRatingBar_starSize, 20f).toInt()
        starCount = ta.getInteger(R.styleable.MyRatingBar_starCount, 5)

        emptyStar = ta.getDrawable(R.styleable.MyRatingBar_starEmpty)
        val star = ta.getDrawable(R.styleable.MyRatingBar_starFill)
        // With no starFill, paint keeps no shader and fills in its default color.
        var mShader: Shader? = null
        if (star != null) {
            val bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            star.setBounds(0, 0, starSize, starSize)
            star.draw(canvas)
            // CLAMP repeats the edge pixels beyond the bitmap, but the star-sized rectangles never
            // reach past it.
            mShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        ta.recycle()
        paint.isAntiAlias = true
        if (mShader != null) {
            paint.shader = mShader
        }
    }

}
