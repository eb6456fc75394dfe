package floatwindow2

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

/**
 * Moves the window along one axis with each animated value. Once the view has left the window
 * manager the update fails, and the animation is stopped.
 */
class PositionUpdateListener(
    private val isHorizontal: Boolean,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val view: View,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            val value = animation.animatedValue as Int
            if (isHorizontal) params.x = value else params.y = value
            windowManager.updateViewLayout(view, params)
        } catch (e: Exception) {
            animator.cancel()
        }
    }
}
