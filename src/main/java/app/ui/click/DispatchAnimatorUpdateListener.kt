/*
 * Moves a footer down and fades it out while fading a title in, driven by the animator's value as
 * the offset; a frame that arrives while the fragment has no view changes nothing.
 */
package app.ui.click

import android.animation.ValueAnimator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * Kind 0, which nothing creates, stands in DispatchAnimatorUpdateListenerUncalled.
 */
class DispatchAnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            else -> {
                val fragment = (target as UgcDetailFragmentV2)
                if (fragment.hasView()) {
                    // offset rate
                    val offset = animator.animatedValue as Float
                    // The ratio of offset to hideOffset sets both opacities: an offset of 30 with
                    // a hideOffset of 60 gives a rate of 0.5, so the footer and the title are each
                    // half opaque.
                    val rate: Float = offset / fragment.hideOffset.toFloat()
                    fragment.binding.clFooter.translationY = offset
                    fragment.binding.clFooter.alpha = 1.0F - rate
                    fragment.binding.titleBar.getTitleView().alpha = rate
                }
            }
        }
    }
}
