/*
 * Drives one of three views on each ValueAnimator frame, picked by the type passed in; the target
 * must be of the class that type casts to, or the cast throws. Type 0 re-applies a
 * HomeFloatingBall's current left and top, type 1 sets a CapCircleProgressBar's progress, and any
 * other type rotates an ImageRotateVerifyLayout's refresh icon.
 */
package app.home

import android.animation.ValueAnimator
import android.view.View
import com.meta.box.ui.home.HomeFloatingBall
import com.meta.box.ui.view.CapCircleProgressBar
import com.meta.box.ui.view.captcha.ImageRotateVerifyLayout

class AnimationUpdateHandler(private val target: View, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            0->{
                (target as HomeFloatingBall).apply {
                    updatePosition(left, top)
                }
            }

            1->{
                (target as CapCircleProgressBar).apply {
                    progress = animation.animatedValue as Float
                    invalidate()
                }
            }

            else->{
                (target as ImageRotateVerifyLayout).apply {
                    // The pivot is reset to the icon's centre on every frame, so a 48-pixel icon
                    // turns around 24,24.
                    binding.refreshIcon.pivotX = (binding.refreshIcon.width / 2).toFloat()
                    binding.refreshIcon.pivotY = (binding.refreshIcon.height / 2).toFloat()
                    binding.refreshIcon.rotation = animation.animatedValue as Float
                }
            }

        }
    }
}
