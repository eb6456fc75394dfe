/*
 * Suspending routine that waits one second, then reveals three arrows 100 ms apart and shakes
 * their container sideways. The animator is stored on the fragment before the scale animation
 * starts, and is then started through that field.
 */
package app.family

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.delay

class PlayArrowAnimRoutine(
    val fragment: MyFamilyMatchFragment
) {

    suspend operator fun invoke() {

        delay(1000)
        fragment.binding.vArrow1.visibility = View.VISIBLE
        delay(100)
        fragment.binding.vArrow2.visibility = View.VISIBLE
        delay(100)
        fragment.binding.vArrow3.visibility = View.VISIBLE
        delay(100)

        val property = View.TRANSLATION_X

        val viewList = fragment.binding.llArrow

        // The keyframes 0, spacing, 0, spacing, 0 move the row out and back twice within 500 ms,
        // at constant speed.
        val animator = ObjectAnimator.ofFloat(
            viewList,
            property,
            0f,
            fragment.spacing.toFloat(),
            0f,
            fragment.spacing.toFloat(),
            0f
        ).setDuration(500)
        animator.interpolator = LinearInterpolator()

        fragment.animator = animator

        // The scale animation is skipped when matchController is null.
        fragment.matchController?.apply {
            startScaleAnimation(true)
        }

        fragment.animator?.start()
    }
}
