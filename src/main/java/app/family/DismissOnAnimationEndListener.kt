/*
 * Animator listener that dismisses the dialog, allowing state loss, when an animation ends. Start,
 * cancel and repeat events are ignored. Android also calls onAnimationEnd after a cancel, so a
 * cancelled animation dismisses the dialog as well.
 */
package app.family

import android.animation.Animator

class DismissOnAnimationEndListener(private val dialog: ChildCreatedDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
