/*
 * Calls setLeftMarginOffset(2) twenty times with 4 ms delays, at least 80 ms in all, then cancels
 * the Lottie animation if it is playing and hides the rocket.
 */
package app.gamedetail

import com.airbnb.lottie.LottieAnimationView
import com.meta.box.util.extension.setLeftMarginOffset
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.delay

internal suspend fun TrickProgressRocketCoroutine(rocket: LottieAnimationView) {
    // Move the rocket forward in small steps before hiding it.
    for (i in 0 until 20) {
        rocket.setLeftMarginOffset(2)
        delay(4)
    }
    if (rocket.isAnimating) {
        rocket.cancelAnimation()
    }
    rocket.setVisibilityAnimatedPartial(false)
}
