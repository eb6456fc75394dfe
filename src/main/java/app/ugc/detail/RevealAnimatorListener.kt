/*
 * When the reveal animation ends, opens the reply publish dialog with an
 * OverscrollAnimationHandler built from the stored position, layout manager and reverse flag. The
 * dialog opens only if the fragment still has a visible, attached view and its state is not yet
 * saved. Cancel, repeat and start do nothing.
 */
package app.ugc.detail

import android.animation.Animator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.ui.detail.ugc.UgcReplyPublishDialog
import com.meta.box.ui.view.OverscrollLinearLayoutManager

class RevealAnimatorListener(private val position: Int, private val fragment: UgcDetailFragmentV2, private val layoutManager: OverscrollLinearLayoutManager, private val isReverse: Boolean) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (fragment.hasView() && fragment.isVisible && !fragment.isStateSaved() && !fragment.isDetached()) {
            // 在动画播放过程中可能销毁
            val openEditorAction = OverscrollAnimationHandler(position, fragment, layoutManager, isReverse)
            UgcReplyPublishDialog.show(fragment, openEditorAction)
        }
        // Android also calls onAnimationEnd after a cancel, so the reference is cleared in every
        // case, whether or not the dialog opened.
        fragment.pendingAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
