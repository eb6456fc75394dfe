package app.loadmore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base for load-more footers. Subclasses supply the four state views, and this class keeps exactly
 * one of them visible for each status.
 */
abstract class AdapterBase : LoadMoreViewProvider {

    /**
     * 创建加载更多布局
     */
    abstract fun createView(parent: ViewGroup): View

    /**
     * 绑定上下文
     */
    abstract fun attachContext(context: Context?)

    override fun updateLoadMoreStatus(
        holder: BaseViewHolder,
        loadMoreStatus: LoadMoreStatus
    ) {
        // Every branch sets all four views, so the result never depends on the status the recycled
        // holder showed before. A new status must likewise hide the other three views.
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreStatus.End -> {
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
        }
    }

    /**
     * 获取加载更多布局
     */
    abstract fun getLoadingView(holder: BaseViewHolder): View

    /**
     * 获取加载完成布局
     */
    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    /**
     * 获取加载失败布局
     */
    abstract fun getLoadFailView(holder: BaseViewHolder): View

    /**
     * 获取全部加载完成布局
     */
    abstract fun getLoadEndView(holder: BaseViewHolder): View

    companion object {

        /**
         * False maps to View.GONE rather than INVISIBLE, so hidden state views take no layout
         * space in the footer.
         */
        fun setViewVisible(view: View, visible: Boolean) {
            view.isVisible = visible
        }
    }
}
