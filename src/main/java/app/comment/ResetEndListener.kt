package app.comment

import android.animation.Animator

/**
 * Ends the scroll-to-reply animation: the helper drops its animator and the caller's completion
 * runs with true, since the list has moved.
 */
class ResetEndListener(
    private val onComplete: (Boolean) -> Unit,
    private val host: CommentScrollHelper,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        host.animator = null
        onComplete(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
