/*
 * Moves the comment list and the app bar together as a ValueAnimator runs, turning each animated
 * Int into a step against the previous value in prev. While host.offset is zero the step is pure
 * translation. Otherwise it first closes the translation gap and then undoes the list scroll
 * recorded in host.offset, writing the rest back for later animators. It also fades view with the
 * value.
 */
package app.comment

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref

class AppBarCollapseAnimator(
    private val prev: Ref.IntRef,
    private val host: CommentScrollHelper,
    private val recyclerView: RecyclerView,
    private val appBarLayout: AppBarLayout,
    private val view: View?,
    private val range: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // diff is only this frame's step; prev is written back at the end, so the steps add up to
        // the animated distance.
        val diff = value - prev.element

        if (host.offset == 0) {
            appBarLayout.translationY += diff
            recyclerView.translationY += diff
        } else {
            val recyclerDiff =
                recyclerView.translationY +
                        diff

            // The list has caught up with or passed the app bar, so the leftover can go to undoing
            // the scroll in host.offset.
            if (recyclerDiff >= appBarLayout.translationY) {
                // Align the list with the app bar first, the rest of the step goes to scrolling
                val actualDiff = if (recyclerView.translationY != appBarLayout.translationY) {
                    recyclerView.translationY = appBarLayout.translationY
                    (recyclerDiff - recyclerView.translationY).toInt()
                } else {
                    diff
                }

                when {
                    host.offset > 0 -> {
                        val remaining =
                            host.offset -
                                    diff

                        // Example: offset 30 and diff 50 give remaining -20, so the list scrolls
                        // back 30, both views move down 20 and offset becomes 0.
                        if (remaining < 0) {
                            recyclerView.scrollBy(0, -host.offset)

                            appBarLayout.translationY -= remaining.toFloat()
                            recyclerView.translationY -= remaining.toFloat()

                            host.offset = 0
                        } else {
                            recyclerView.scrollBy(0, -actualDiff)
                            host.offset = remaining
                        }
                    }

                    else -> {
                        val remaining =
                            host.offset +
                                    diff

                        if (remaining > 0) {
                            recyclerView.scrollBy(0, -host.offset)

                            appBarLayout.translationY += remaining.toFloat()
                            recyclerView.translationY += remaining.toFloat()

                            host.offset = 0
                        } else {
                            recyclerView.scrollBy(0, actualDiff)
                            host.offset = remaining
                        }
                    }
                }
            } else {
                // The list still lags the app bar, so the step goes only to translation while
                // host.offset moves toward zero by diff.
                if (host.offset > 0) {
                    host.offset -= diff
                } else {
                    host.offset += diff
                }

                recyclerView.translationY = recyclerDiff
            }
        }

        prev.element = value

        // Alpha goes from 0.7 at value 0 down to 0 at value range.
        view?.setAlpha((range - value) * 0.7f / range)
    }
}
