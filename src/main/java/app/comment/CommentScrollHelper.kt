/*
 * Holds the scroll state that the comment animators share and offers one call to bring a list
 * position to the top. offset, animator and animating are read and written by the animator
 * listeners. listener supplies the app bar and must be set before scrollToPosition runs with
 * collapseAppBar true.
 */
package app.comment

import android.animation.ValueAnimator
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.util6.OffsetSmoothScroller
import com.google.android.material.appbar.AppBarLayout
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.ui.view.WrapRecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class CommentScrollHelper {

    lateinit var simpleListener: ScrollHost

    lateinit var listener: Host

    /**
     * Signed pixel count the animators have scrolled the list; CommentScrollListener keeps it
     * equal to the last animated value.
     */
    var offset = 0

    val startPadding = kotlin.jvm.internal.AppHelpers.dpToPx(12)

    val endPadding = kotlin.jvm.internal.AppHelpers.dpToPx(88)

    var animator: ValueAnimator? = null

    var animating = false

    fun scrollToPosition(
        manager: OverscrollLinearLayoutManager?,
        view: RecyclerView,
        position: Int,
        smooth: Boolean = true,
        collapseAppBar: Boolean = true,
        callback: ((Any?) -> Unit)? = null,
    ) {
        // The app bar collapse is animated only when smooth is true.
        if (collapseAppBar) {
            listener.getAppBarLayout()?.setExpanded(
                false,
                smooth,
            )
        }

        // With a null manager nothing scrolls and callback is never called.
        if (manager != null) {
            if (smooth) {
                val smoothScroller = OffsetSmoothScroller(
                    view.context,
                )

                smoothScroller.setTargetPosition(position)
                smoothScroller.extraOffset = 0
                // callback receives null when the smooth scroll stops; with no callback the
                // scroller has no listener.
                smoothScroller.listener = callback?.let { onDone ->
                    object : OffsetSmoothScroller.ScrollListener {
                        override fun onStart() {}

                        override fun onStop() = onDone(null)
                    }
                }

                manager.startSmoothScroll(smoothScroller)
            } else {
                // The jump path puts position at the top with offset 0 and does not call callback.
                manager.scrollToPositionWithOffset(
                    position,
                    0,
                )
            }
        }
    }

    interface Host {

        fun getLoadMoreModule(): BaseLoadMoreModule

        fun getRecycler(): WrapRecyclerView

        fun getLayoutManager(): OverscrollLinearLayoutManager?

        fun getTargetView(): View?

        fun getCoordinator(): CoordinatorLayout?

        fun getAppBarLayout(): AppBarLayout?

        fun collapseComment()
    }

    interface ScrollHost {

        fun getBinding(): BaseLoadMoreModule

        fun getRecyclerView(): RecyclerView

        fun getLayoutManager(): OverscrollLinearLayoutManager?

        fun setAppBarExpanded(expanded: Boolean)
    }
}
