/*
 * Drives a collapse in two phases from one animated Int. Below collapsedOffset it translates the
 * app bar and list up by the value. At or beyond it, it marks collapsed once and, if
 * scrollRecycler, turns further steps into list scroll that is recorded in host.offset. The fade
 * rises with the value.
 */
package app.comment

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref

class CollapseAnimator(
    private val collapsedOffset: Int,
    private val appBarLayout: AppBarLayout,
    private val recyclerView: RecyclerView,
    private val collapsed: Ref.BooleanRef,
    private val expanding: Boolean,
    private val scrollRecycler: Boolean,
    private val prev: Ref.IntRef,
    private val up: Boolean,
    private val host: CommentScrollHelper,
    private val view: View?,
    private val range: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        if (value < collapsedOffset) {
            appBarLayout.translationY = -value.toFloat()
            recyclerView.translationY = -value.toFloat()
        } else {
            // collapsed is shared through a BooleanRef, so the snap to exactly -collapsedOffset
            // happens once, and only for an expanding run.
            if (!collapsed.element) {
                if (expanding) {
                    appBarLayout.translationY = -collapsedOffset.toFloat()
                    recyclerView.translationY = -collapsedOffset.toFloat()
                }

                collapsed.element = true
            }

            if (scrollRecycler) {
                // prev is written only in this phase. Example: prev 100 and value 130 with up
                // scroll the list 30 and add 30 to offset.
                val diff =
                    value -
                            prev.element

                if (up) {
                    recyclerView.scrollBy(0, diff)
                    host.offset += diff
                } else {
                    recyclerView.scrollBy(0, -diff)
                    host.offset -= diff
                }
            }

            prev.element = value
        }

        view?.setAlpha(value * 0.7f / range)
    }
}
