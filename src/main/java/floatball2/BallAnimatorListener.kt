/*
 * Feeds each animation frame into the controller: the value becomes offsetX, and the views are
 * relaid out only while ballAnimator is set and an activity exists.
 */
package floatball2

import android.animation.ValueAnimator

/**
 * 动画更新监听
 */
internal class BallAnimatorListener(
    private val ball: FloatingRecordController
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as Float).toInt()
        this.ball.run {
            this.offsetX = value
            if (this.ballAnimator != null) {
                this.activity?.let { activity ->
                    this.adapter().updateLayout(activity, this.windowManager())
                }
            }
        }
    }
}
