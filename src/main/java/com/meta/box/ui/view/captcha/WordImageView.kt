/*
 * Collects a set number of taps on a captcha image and reports them as JSON. setUp() sizes the
 * image view from the bitmap and posts DotPositionRunnable with its aspect ratio, and setSize()
 * sets how many taps are expected. Each touch down records a density-scaled point and draws a
 * numbered dot. When the count reaches zero, the points go to the WordListener. reset() clears
 * points and dots.
 */
package com.meta.box.ui.view.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.callback.DotPositionRunnable
import app.util6.EncodingUtils
import app.viewbinding.WordContentBinding
import com.meta.box.R
import com.meta.box.data.model.captcha.Point
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.dp
import logging.Logger2

class WordImageView : FrameLayout {
    lateinit var binding: WordContentBinding
    /**
     * Tap positions in dp, in tap order; these are serialized as the result.
     */
    private val points = ArrayList<Point>()
    /**
     * Taps still expected; at DEFAULT_COUNT a tap drops it to -1, which records a point but draws
     * no dot and reports nothing.
     */
    private var remainingCount = DEFAULT_COUNT
    private var listener: WordListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_captcha_word_view, this, false)
        this.addView(view)
        binding = WordContentBinding.bind(view)
    }

    private fun setLocation(wbScale: Float) {
        // Runs later on the UI thread instead of inside setUp().
        post(DotPositionRunnable(this, wbScale))
    }

    fun addDot(event: MotionEvent) {
        val newDot = TextView(context)
        val dotParam = LayoutParams(20.dp, 20.dp)
        newDot.layoutParams = dotParam
        newDot.gravity = Gravity.CENTER
        // Runs after the point is added, so the first dot reads 1.
        newDot.text = points.size.toString()
        newDot.setTextColor(Color.WHITE)
        newDot.background = resources.getDrawable(R.drawable.shape_dot_bg)
        val lp: MarginLayoutParams = newDot.layoutParams as MarginLayoutParams
        // Places the dot's top-left corner 10 px up and left of the touch point.
        lp.leftMargin = event.x.toInt() - 10
        lp.topMargin = event.y.toInt() - 10
        binding.flWordContent.addView(newDot)
    }

    fun reset() {
        binding.viewWordFlash.visibility = View.GONE
        points.clear()
        binding.flWordContent.apply {
            // Removes the dots but re-adds ivWordCover then viewWordFlash, keeping viewWordFlash drawn
            // above the image.
            removeAllViews()
            addView(binding.ivWordCover)
            addView(binding.viewWordFlash)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Decremented before the check: with size 3 the third tap reaches 0 and reports,
                // and later taps go negative and are only recorded.
                remainingCount -= 1
                // Converts px to dp, rounding half up: x=301 px at density 2 gives 150.5 + 0.5 =
                // 151, stored as 151.0.
                points.add(
                    Point(
                        (event.x / context.resources.displayMetrics.density + 0.5f).toInt()
                            .toDouble(),
                        (event.y / context.resources.displayMetrics.density + 0.5f).toInt()
                            .toDouble()
                    )
                )
                when {
                    remainingCount > 0 -> addDot(event)
                    remainingCount == 0 -> {
                        addDot(event)
                        val pointsJson = GsonUtil.safeToJson(points, "")
                        // The listener receives the JSON list of every recorded point.
                        listener?.onWordsEntered(pointsJson)
                        Logger2.d("Gson().toJson(mList) = $pointsJson")
                    }
                }
            }
        }
        // Consumes every event, so this view keeps receiving the gesture's later events.
        return true
    }

    fun setSize(size: Int) {
        remainingCount = size
    }

    fun setUp(bmp: Bitmap) {
        val bw = bmp.width
        val bh = bmp.height
        val lp = binding.ivWordCover.layoutParams
        // The image view's size is the bitmap's pixel size read as dp and converted to px.
        val ivWidth = EncodingUtils.dpToPx(context, bw.toFloat())
        val ivHeight = EncodingUtils.dpToPx(context, bh.toFloat())
        lp.width = ivWidth
        lp.height = ivHeight
        binding.ivWordCover.layoutParams = lp
        binding.ivWordCover.setImageBitmap(bmp)
        // Width-to-height ratio, e.g. 310x160 gives 1.9375, which is handed to
        // DotPositionRunnable.
        val scale = bw * 1.0f / bh
        setLocation(scale)
    }

    fun setWordListener(wordListener: WordListener) {
        listener = wordListener
    }

    interface WordListener {
        fun onWordsEntered(cryptedStr: String)
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
