/*
 * Ends the fragment's pending scroll animation: on end it resets the fragment's flags, hides the
 * cover and hang views, and clears pendingAnimator, while the other callbacks do nothing.
 */
package app.ugc.detail

import android.animation.Animator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.gone
import android.view.View

class FragmentAnimatorListener(private val fragment: UgcDetailFragmentV2) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        fragment.pendingScrollAnimation = false
        fragment.canShowCover = true
        // Flags and the animator reference are reset even when the view is gone; only the view
        // updates are skipped.
        if (fragment.hasView()) {
            fragment.commentAdapter.loadMoreModule.isAutoLoadMore = true
            fragment.binding.vCover.gone(true)
            if (fragment.binding.flHang.visibility == View.VISIBLE) {
                fragment.binding.flHang.gone(true)
            }
        }
        fragment.pendingAnimator = null
    }

    override fun onAnimationStart(animation: Animator) { }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationRepeat(animation: Animator) { }
}
