/*
 * Hides a LinearLayout when an animation ends and then runs onEnd. Cancel, repeat and start do
 * nothing.
 */
package ui.listener

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout

class VisibilityAnimatorListener(
    private val layout: LinearLayout?,
    private val onEnd: () -> Unit,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // A null layout throws here, so onEnd never runs.
        val target: View = layout!!
        target.visibility = View.INVISIBLE
        onEnd.invoke()
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
