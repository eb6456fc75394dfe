/*
 * Small view effects: a quick upward bounce along translationY, and a camera distance for a
 * container that is scaled by screen density.
 */
package app.ui.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout

object ViewAnimationUtils {
    fun bounceView(view: View) {
        // Both animators capture the current translationY here. The view rises 20 px in 100 ms,
        // then the second animator, started after the first, brings it back in 300 ms with a
        // bounce.
        val firstAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, view.translationY - 20f)
        val secondAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.translationY - 20f, view.translationY)
        firstAnim.setDuration(100)
        secondAnim.setDuration(300)

        val set = AnimatorSet()
        set.play(secondAnim).after(firstAnim)
        secondAnim.interpolator = BounceInterpolator()
        set.start()
    }

    fun applyCameraDistance(context: Context, clContainer: ConstraintLayout) {
        // Scaled by density so the distance is the same on every screen; for example, density 2.0
        // gives 32000.
        clContainer.cameraDistance = 16000 * context.resources.displayMetrics.density
    }
}
