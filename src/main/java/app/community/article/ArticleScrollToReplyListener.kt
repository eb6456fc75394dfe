/*
 * Jumps the detail fragment's list to the reply position held in the view model's contentSize, or
 * smoothly back to the top once the visible items have reached or passed it.
 */
package app.community.article

import android.view.View
import com.meta.box.ui.community.article.ArticleDetailFragment

/**
 * 滚动到评论列表目标位置的点击监听器。
 */
internal class ArticleScrollToReplyListener(
    private val fragment: ArticleDetailFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fun ArticleDetailFragment.scrollToReply() {
            if (fragment.viewModel.contentSize == -1) return
            val recyclerView = fragment.binding.recyclerView
            val firstPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
            val lastPos =
                recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

            // 尚未越过目标位置时跳到该位置，否则平滑回到顶部
            val contentEnd = fragment.viewModel.contentSize
            // Example: contentSize 3, visible positions 0 to 5 and 10 items jumps to 3; with the
            // first visible at 4, or the last at 10, it scrolls smoothly to 0.
            if (firstPos < contentEnd && lastPos != fragment.adapter.data.size) {
                fragment.scrollToPosition(fragment.viewModel.contentSize)
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }

        fragment.scrollToReply()

    }
}
