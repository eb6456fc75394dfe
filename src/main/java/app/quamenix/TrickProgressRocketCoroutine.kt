/*
 * Moves the rocket view with setLeftMarginOffset(2) twenty times, pausing 4 ms after each step, so
 * the whole loop takes at least 80 ms. It then cancels the Lottie animation if it is still running
 * and calls setVisibilityAnimatedPartial on the view.
 */
package app.quamenix

import com.airbnb.lottie.LottieAnimationView
import com.meta.box.util.extension.setLeftMarginOffset
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.delay

suspend fun trickProgressRocketCoroutine(rocketAnimView: LottieAnimationView) {
    for (i in 0 until 20) {
        rocketAnimView.setLeftMarginOffset(2)
        delay(4)
    }
    if (rocketAnimView.isAnimating)
        rocketAnimView.cancelAnimation()
    rocketAnimView.setVisibilityAnimatedPartial()
}
