/*
 * Lets an Int callback serve as an Animator function, ignoring the animator it receives.
 */
package app.dallavel

import android.animation.Animator

/**
 * 动画结束时以固定值 -2 回调
 */
class AnimatorEndCallback(val callback:(Int) -> Unit) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        callback.invoke(-2)
    }

}
