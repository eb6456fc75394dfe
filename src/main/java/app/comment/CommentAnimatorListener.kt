/*
 * Resets the shared scroll state when a comment animation ends: clears host.animating and
 * host.animator, turns load-more back on and fades view back in.
 */
package app.comment

import android.animation.Animator
import android.view.View
import com.meta.box.util.extension.setVisibilityAnimated
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class CommentAnimatorListener(
    private val host: CommentScrollHelper,
    private val binding: BaseLoadMoreModule,
    private val view: View?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        host.animating = false
        binding.isEnableLoadMore = true

        if (view != null) {
            view.setVisibilityAnimated(
                visible = true,
            )
        }

        host.animator = null
    }

    /**
     * Left empty because, for a running ValueAnimator, a cancel is followed by onAnimationEnd,
     * which does the reset.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
