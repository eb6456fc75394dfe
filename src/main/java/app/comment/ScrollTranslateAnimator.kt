/*
 * Each frame turns the animated value into a step against prev. While the list sits above its rest
 * position (negative translation), the step lowers it. Any part of the step past zero, and every
 * step once the list is at zero, becomes list scroll. Its direction follows the sign of
 * host.offset, which is read here but never changed.
 */
package app.comment

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollTranslateAnimator(
    private val prev: Ref.IntRef,
    private val recyclerView: RecyclerView,
    private val host: CommentScrollHelper,
    private val view: View?,
    private val range: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val delta = (animation.animatedValue as Int) - prev.element

        if (recyclerView.translationY < 0f) {
            val translateY = recyclerView.translationY + delta

            // Example: translation -10 and step 25 give 15, so translation clamps to 0 and the
            // list scrolls by -15 when offset is not negative.
            if (translateY > 0f) {
                recyclerView.translationY = 0f

                recyclerView.scrollBy(
                    0,
                    if (host.offset < 0) {
                        translateY.toInt()
                    } else {
                        -translateY.toInt()
                    }
                )
            } else {
                recyclerView.translationY = translateY
            }
        } else {
            recyclerView.scrollBy(
                0,
                if (host.offset >= 0) -delta else delta,
            )
        }

        prev.element = animation.animatedValue as Int

        view?.setAlpha((range - prev.element) * 0.7f / range)
    }
}
