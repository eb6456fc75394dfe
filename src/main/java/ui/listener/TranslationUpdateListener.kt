/*
 * Moves a LinearLayout vertically on each frame, setting its translationY to the animator's
 * current value.
 */
package ui.listener

import android.animation.ValueAnimator
import android.widget.LinearLayout

class TranslationUpdateListener(
    private val layout: LinearLayout,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Converting through toString accepts both Int and Float animated values.
        val value = animator.animatedValue.toString().toFloat()
        layout.translationY = value
    }
}
