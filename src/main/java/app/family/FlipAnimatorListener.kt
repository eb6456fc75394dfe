/*
 * Completes one half of a card flip. When the animation ends and the family is loaded, it swaps
 * the two layouts and then runs onFinished.
 */
package app.family

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FlipAnimatorListener(
    val controller: ChildCreatePresenter, val showView: ConstraintLayout,
    val hideView: ConstraintLayout, val onFinished: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

        // If the family is not loaded, both views stay as they are and onFinished is not called.
        if (!controller.listener.isFamilyLoaded()) return

        // showView is left edge-on at -90 degrees. hideView, now gone, is reset to 0 degrees.
        showView.rotationY = 90f * -1
        hideView.visibility = View.GONE
        hideView.rotationY = 90f * 0
        showView.visibility = View.VISIBLE

        onFinished.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
