/*
 * Applies each animation frame to the dialog's card. It scales the card from 1 to 1.2 and moves it
 * by the animated fraction of the given offsets.
 */
package app.family

import android.animation.ValueAnimator

class ScaleAnimationUpdateListener(
    private val dialog: ChildCreatedDialog, private val offsetX: Float, private val offsetY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames arriving after the dialog's view is gone are skipped.
        if (!dialog.isViewAvailable()) return

        val value = animation.animatedValue as Float
        // Example: at value 0.5 the scale is 1.1 and each translation is half its offset.
        val scale = 1 + value * 0.2f
        dialog.binding.cardLayout.apply {
            scaleX = scale
            scaleY = scale
            translationX = if (value <= 0) 0f else value * offsetX
            translationY = if (value <= 0) 0f else value * offsetY
        }
    }
}
