/*
 * Runs when the cover-reveal animation ends and returns the detail fragment from its animating
 * state to normal list use. Only the end event does anything; cancel, repeat and start are no-ops.
 */
package app.ugc.detail

import android.animation.Animator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.gone

class CoverRevealAnimatorListener(
    private val fragment: UgcDetailFragmentV2,
    private val position: Int,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(ani: Animator) {
        with(fragment) {
            // These flags and the cleared animator are reset even when the view is gone, so a
            // later animation can start.
            pendingScrollAnimation = false
            canShowCover = true
            // View work is skipped once the fragment has no view, because binding would be
            // unusable.
            if (hasView()) {
                commentAdapter.loadMoreModule.isEnableLoadMore = true
                binding.vCover.gone(true)
                // Zero offset puts the target comment flush at the top.
                scrollCommentTo(position, offset = 0)
            }
            pendingAnimator = null
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
