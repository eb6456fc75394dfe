/*
 * Runs when the cover animation in the comment detail dialog ends. It re-enables load-more, shows
 * the cover click target and, when hiding, scrolls to the saved position.
 */
package app.ugc.detail

import android.animation.Animator
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.util.extension.setVisibleOrGone

class ViewCoverAnimatorListener(
    private val fragment: UgcCommentDetailDialog,
    private val visible: Boolean,
    private val position: Int,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(ani: Animator) {
        with(fragment) {
            // Load-more is switched back on here so no page load can start while the animation
            // runs.
            adapter.loadMoreModule.isEnableLoadMore = true
            createViewBinding().vCoverClick.setVisibleOrGone(true)
            // The scroll runs only when visible is false and the dialog is shown, attached and not
            // past state saving.
            if (!visible && isVisible && !isStateSaved && !isDetached) {
                scrollToPosition(position)
            }
            // Clearing the reference marks that no overscroll animation is running.
            overscrollAnimator = null
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
