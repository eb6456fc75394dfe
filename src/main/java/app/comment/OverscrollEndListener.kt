package app.comment

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.gone

/**
 * Ends the list-offset animation the way AppraiseReplyResultAction does when there is no offset
 * to animate: the run is over, load more is re-enabled, the bottom view is hidden and the list
 * scrolls to the reply's position.
 */
class OverscrollEndListener(
    private val host: CommentScrollHelper,
    private val loadMoreModule: BaseLoadMoreModule,
    private val bottomView: View?,
    private val layoutManager: OverscrollLinearLayoutManager?,
    private val recyclerView: RecyclerView,
    private val position: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        host.animating = false
        loadMoreModule.isEnableLoadMore = true
        bottomView?.gone(true)
        host.animator = null
        host.scrollToPosition(layoutManager, recyclerView, position)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
