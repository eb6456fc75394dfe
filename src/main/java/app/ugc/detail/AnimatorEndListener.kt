/*
 * Runs an optional callback when an animator ends and then clears the fragment's heightAnimator
 * reference; start, cancel and repeat events do nothing.
 */
package app.ugc.detail

import android.animation.Animator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/** * 动画结束监听器
 */
    class AnimatorEndListener(private val custom: (() -> Unit)?, val fragment: UgcDetailFragmentV2) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // The callback runs before the reference is cleared, so it still sees heightAnimator
            // set.
            custom?.invoke()
            fragment.heightAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
