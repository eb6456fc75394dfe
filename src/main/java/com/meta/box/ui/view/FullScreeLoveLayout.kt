package com.meta.box.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.RemoveViewOnEndListener
import com.meta.box.R
import kotlin.math.roundToInt

/**
 * A layout in which a double tap shows a heart where the finger is and tells the LoveListener.
 */
class FullScreeLoveLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface LoveListener {
        fun onLove()

        /** While true, double taps are ignored. */
        fun isDisabled(): Boolean
    }

    private var loveListener: LoveListener? = null
    private val heartSize = (80 * resources.displayMetrics.density).roundToInt()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val listener = loveListener ?: return false
            if (listener.isDisabled()) return false
            showHeart(e.x, e.y)
            listener.onLove()
            return true
        }
    })

    fun setDoubleClick(listener: LoveListener?) {
        loveListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Taken so that the rest of the gesture, and a second tap, reach this layout.
        return true
    }

    private fun showHeart(x: Float, y: Float) {
        val heart = ImageView(context)
        heart.setImageResource(R.drawable.icon_group_photo_like_sel)
        val params = LayoutParams(heartSize, heartSize)
        params.leftMargin = (x - heartSize / 2f).roundToInt()
        params.topMargin = (y - heartSize).roundToInt()
        addView(heart, params)
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f))
            .with(ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f))
            .with(ObjectAnimator.ofFloat(heart, "translationY", 0f, -heartSize.toFloat()))
            .with(ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f))
        set.duration = 800
        set.addListener(RemoveViewOnEndListener(this, heart))
        set.start()
    }
}
