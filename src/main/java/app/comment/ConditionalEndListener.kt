package app.comment

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * Ends the restore animation after the reply dialog closes: the list's translation is cleared;
 * after a sent reply (not open) the list goes back to the replied row, while the fragment can
 * still show it; load more is re-enabled and the helper drops its animator.
 */
class ConditionalEndListener(
    private val loadMoreModule: BaseLoadMoreModule,
    private val open: Boolean,
    private val isShowing: () -> Boolean,
    private val host: CommentScrollHelper,
    private val recyclerView: RecyclerView,
    private val position: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        recyclerView.translationY = 0f
        if (!open && isShowing()) {
            host.scrollToPosition(host.simpleListener.getLayoutManager(), recyclerView, position, collapseAppBar = false)
        }
        loadMoreModule.isEnableLoadMore = true
        host.animator = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
