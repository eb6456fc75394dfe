/*
 * Provides a draggable floating button that snaps to the left or right screen edge on release. It
 * stores its position in the shared HomeFloatingBallPosition object. Touches on the inner image
 * drive everything: ACTION_DOWN records the point, movement past the touch slop becomes a drag
 * that shifts the margins, and ACTION_UP either snaps, expands a shrunk ball, or fires the click
 * listener. Positions are applied through RelativeLayout.LayoutParams, so the view assumes a
 * RelativeLayout parent. A position saved earlier is restored after attachment.
 */
package com.meta.box.ui.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.meta.box.R
import com.meta.box.data.model.home.HomeFloatingBallPosition
import com.meta.box.util.extension.dp
import app.viewbinding.ImageOnlyBinding
import logging.Logger2
import kotlin.math.abs

class HomeFloatingBall(context: Context, attributeSet: AttributeSet?) : FrameLayout(
    context, attributeSet, 0
), View.OnTouchListener {
    val binding: ImageOnlyBinding

    /**
     * These stay 0 until the first layout in which the image has a size, and adsorbToEdge reads
     * them.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private val screenWidth: Int
    private val screenHeight: Int

    private var downX = 0f
    private var downY = 0f

    private var isDragging = false // 是否在拖动
    private var floatingClickListener: OnFloatingClickListener? = null

    /**
     * On a 1080 px wide screen adsorbWidth is 540. A release at rawX 400 snaps the ball to x 0,
     * and a release at rawX 700 snaps it to 1080 minus viewWidth.
     */
    private val adsorbRatio = 0.5
    private val adsorbWidth: Double get() = this.screenWidth * adsorbRatio

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * A single params object is reused, mutated and reassigned on every move.
     */
    private val newFloatingBallLayoutParams: RelativeLayout.LayoutParams by lazy {
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val mMainHandler = Handler(Looper.getMainLooper())
        // 初始化View
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_home_floating_ball, this, false)
        // 将这个View添加到FloatView中
        addView(view)
        binding = ImageOnlyBinding.bind(view)
        binding.imageView.setOnTouchListener(this)

        // 获取屏幕宽高
        val displayMetrics: DisplayMetrics =
            context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        // 恢复上次的位置
        post {
            // -1 in either coordinate means no saved position. The post delays this until the view
            // is attached and its parent has set its first params.
            if (HomeFloatingBallPosition.x != -1 && HomeFloatingBallPosition.y != -1) {
                newFloatingBallLayoutParams.leftMargin = HomeFloatingBallPosition.x
                newFloatingBallLayoutParams.topMargin = HomeFloatingBallPosition.y
                layoutParams = newFloatingBallLayoutParams
            }
        }
    }

    /**
     * 移动到边界位置
     */
    fun adsorbToEdge(event: MotionEvent) {
        // Decides the side by the finger's raw screen x, not by the ball's own position.
        val newX = if (event.rawX < adsorbWidth) {
            Logger2.i("初始位置在左边： 左半屏 ")
            HomeFloatingBallPosition.left = true
            0.0f
        } else {
            HomeFloatingBallPosition.left = false
            screenWidth - viewWidth.toFloat()
        }

        // The update listener writes x and y into the shared position on every frame, so the
        // stored value ends at the snapped place.
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300)
            .setUpdateListener {
                HomeFloatingBallPosition.x = x.toInt()
                HomeFloatingBallPosition.y = y.toInt()
            }
            .x(newX)
            .alpha(1f)
            .start()

        // 垂直边界判断
        if (event.rawY < viewHeight) {
            Logger2.i("执行 上线边界判断 event.rawY < mViewHeight ")
            animate()
                .setInterpolator(DecelerateInterpolator())
                .setDuration(300)
                .y(0f + 56.dp)
                .start()
        } else {
            if (event.rawY > screenHeight - viewHeight - 67.dp) {
                // 超过底部上线边界判断
                Logger2.i("执行 下线边界判断")
                animate()
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(300)
                    .y(screenHeight - viewHeight - 67.dp.toFloat())
                    .start()
            }
        }

        // Runs right after the animations start, so it records the pre-animation layout. The
        // animator's update listener then overwrites x and y.
        updatePosition(left, top)
    }

    fun updatePosition(marginLeft: Int, marginTop: Int) {
        // Reassigning layoutParams requests a new layout. Only left and top margins are used, and
        // right and bottom are zeroed.
        newFloatingBallLayoutParams.setMargins(marginLeft, marginTop, 0, 0)
        layoutParams = newFloatingBallLayoutParams

        HomeFloatingBallPosition.x = this.x.toInt()
        HomeFloatingBallPosition.y = this.y.toInt()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // If the image still measures 0 here, this retries on the next layout.
        if (viewWidth == 0) {
            viewWidth = binding.imageView.width
            viewHeight = binding.imageView.height
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // These are coordinates local to the image. Because each drag step moves the view by the
        // delta, the finger's local position returns near downX and downY, so every MOVE yields
        // only the new movement. Example: down at 50, move to 58, shift by 8, and the local x is
        // back to about 50.
        val curX = event.x
        val curY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = (curX - downX).toInt()
                val deltaY = (curY - downY).toInt()

                // Once the slop is exceeded, dragging stays on until UP or CANCEL, even for small
                // steps.
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    isDragging = true
                }

                if (isDragging) {
                    updatePosition(this.left + deltaX, this.top + deltaY)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    adsorbToEdge(event)
                } else {
                    // A tap on a shrunk ball expands it by snapping to an edge instead of
                    // delivering a click.
                    if (HomeFloatingBallPosition.isShrink) {
                        adsorbToEdge(event)
                        HomeFloatingBallPosition.isShrink = false
                    } else {
                        floatingClickListener?.onClick(view)
                    }
                }

                if (isDragging) {
                    isDragging = false
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    adsorbToEdge(event)
                    isDragging = false
                }
            }
        }

        // 消费
        return true
    }

    fun setOnFloatingClickListener(listener: OnFloatingClickListener) {
        this.floatingClickListener = listener
    }

    interface OnFloatingClickListener {
        fun onClick(v: View)
    }
}
