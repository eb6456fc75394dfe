/*
 * Tracks and drives the load-more footer row of a BaseQuickAdapter list. autoLoadMore, given a
 * bound position near the end, switches the state to Loading and calls the listener. The caller
 * then reports back through loadMoreComplete, loadMoreEnd or loadMoreFail, each refreshing the
 * footer at getLoadMorePosition. Nothing fires until a listener is set, which also enables the
 * module, and isLoadMoreReady gates every status report. canLoadMore, which recheckLoadMore can
 * clear and later restore, adds a further gate on auto-loading.
 */
package widget.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import listener.LoadMoreListener
import loadmoreview.AdapterBase
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreModule(adapter: BaseQuickAdapter<*, *>) {

    private var loadMoreListener: LoadMoreListener? = null
    /** 距离底部还剩多少条时触发自动加载 */
    private var preloadCount = 1
    private val adapter: BaseQuickAdapter<*, *> = adapter

    /** 当前是否允许加载更多  */
    private var loadMoreAllowed = true
    /**
     * While true, recheckLoadMore returns at once and leaves canLoadMore untouched.
     */
    private var initialLoad = true

    /** 当前加载更多的状态  */
    private var loadMoreStatus = LoadMoreStatus.Complete
    private var loadMoreView: AdapterBase = LoadMoreViewConfig.defaultView
    /** 加载结束后是否隐藏 loadMoreView  */
    private var endShown = false
    /** 加载更多是否可用  */
    private var loadMoreEndEnable = false

    /**
     * While false, autoLoadMore does nothing; only the delayed checks in recheckLoadMore set it
     * back to true.
     */
    private var canLoadMore = true

    /** 加载更多 */
    fun loadMore() {
        // A load already in progress is not started twice.
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        val loadMorePosition = getLoadMorePosition()
        // The footer is redrawn in its loading state before the listener runs.
        adapter.notifyItemChanged(loadMorePosition)
        loadMoreStatus = LoadMoreStatus.Loading
        if (adapter.mRecyclerView != null) {
            // Posting runs onLoadMore on a later turn of the message loop instead of inside the
            // current call.
            adapter.mRecyclerView!!.post { loadMoreListener?.onLoadMore() }
        } else {
            loadMoreListener?.onLoadMore()
        }
    }

    /** 自动加载更多 */
    fun autoLoadMore(position: Int) {
        if (!loadMoreAllowed) return
        if (!isLoadMoreReady()) return
        // Triggers only near the end: with 20 items and preloadCount 1 only position 19 passes,
        // and with preloadCount 5 positions 15 to 19 pass.
        if (position < adapter.itemCount - preloadCount) return
        // Auto-loading starts only from Complete; after Fail or End it must be started through
        // loadMore.
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return
        }
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        if (!canLoadMore) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        if (adapter.mRecyclerView != null) {
            adapter.mRecyclerView!!.post { loadMoreListener?.onLoadMore() }
        } else {
            loadMoreListener?.onLoadMore()
        }
    }

    /**
     * [加载完成]
     */
    fun loadMoreComplete() {
        if (!isLoadMoreReady()) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Complete
        adapter.notifyItemChanged(getLoadMorePosition())
        // After each completed page, rechecks whether the list fills the screen before
        // auto-loading may continue.
        recheckLoadMore()
    }

    /**
     * [加载全部完成]
     */
    fun loadMoreEnd(gone: Boolean) {
        if (!isLoadMoreReady()) {
            return
        }
        endShown = gone
        loadMoreStatus = LoadMoreStatus.End
        // With gone true the footer row is removed, which matches isLoadMoreReady now returning
        // false.
        if (gone) {
            adapter.notifyItemRemoved(getLoadMorePosition())
        } else {
            adapter.notifyItemChanged(getLoadMorePosition())
        }
    }

    /**
     * [加载更多失败]
     */
    fun loadMoreFail() {
        if (!isLoadMoreReady()) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Fail
        adapter.notifyItemChanged(getLoadMorePosition())
    }

    /**
     * [设置是否可以自动加载更多]
     */
    fun setLoadMoreEnabled(enable: Boolean) {
        // Readiness is compared before and after the change, so the footer is inserted or removed
        // only when it actually flips; enabling also resets the status to Complete.
        val preReady = isLoadMoreReady()
        loadMoreEndEnable = enable
        val afterReady = isLoadMoreReady()
        if (preReady) {
            if (!afterReady) {
                adapter.notifyItemRemoved(getLoadMorePosition())
            }
        } else {
            if (afterReady) {
                loadMoreStatus = LoadMoreStatus.Complete
                adapter.notifyItemInserted(getLoadMorePosition())
            }
        }
    }

    /**
     * 设置自动加载更多监听
     */
    fun setLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
        setLoadMoreEnabled(true)
    }

    /** 设置预加载数量，只接受大于1的值 */
    fun setPreloadCount(preloadCount: Int) {
        // Values of 1 or less are ignored, keeping the previous count (1 by default).
        if (preloadCount > 1) {
            this.preloadCount = preloadCount
        }

    }

    /**
     * loadMoreView 所在的位置，有空布局时为 -1
     */
    fun getLoadMorePosition(): Int {
        // The footer follows the header, data and footer layout: with a header, 10 items and a
        // footer it sits at 12; with an empty view it is -1.
        return if (adapter.hasEmptyView()) -1 else (if (adapter.hasHeaderLayout()) 1 else 0) + adapter.data.size + if (adapter.hasFooterLayout()) 1 else 0
    }

    /**
     * [当前Adapter能否自动加载]
     */
    fun isLoadMoreReady(): Boolean {
        // Ready requires a listener, the enable flag and non-empty data, and not a hidden End
        // state.
        return if (loadMoreListener != null && loadMoreEndEnable) {
            if (loadMoreStatus == LoadMoreStatus.End && endShown) {
                false
            } else adapter.data.isNotEmpty()
        } else false
    }

    /** 列表不满一屏时暂停自动加载，超出一屏后再恢复 */
    fun recheckLoadMore() {
        if (initialLoad) {
            return
        }

        // canLoadMore is cleared at once and restored 50ms later only if the list turns out to be
        // taller than the screen.
        canLoadMore = false

        val recyclerView = adapter.mRecyclerView ?: return
        val manager = recyclerView.layoutManager ?: return
        
        if (manager is LinearLayoutManager) {
            recyclerView.postDelayed(object : Runnable{
                override fun run() {
                    // If both the first and last items are fully visible, the whole list fits, so
                    // auto-loading stays paused; for example with 8 items, last visible 7 and
                    // first visible 0.
                    if (manager.findLastCompletelyVisibleItemPosition() + 1 == adapter.itemCount
                        && manager.findFirstCompletelyVisibleItemPosition() == 0
                    ) {
                        return
                    }
                    
                    canLoadMore = true
                }
            },50)


        } else if (manager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed(object : Runnable{
                override fun run() {
                    val spanCount = manager.spanCount
                    val positions = IntArray(spanCount)
                    manager.findLastCompletelyVisibleItemPositions(positions)
                    // For staggered grids the furthest fully visible position over all spans is
                    // used, and only the bottom is checked.
                    val pos = getTheBiggestNumber(positions)
                    if (pos + 1 == adapter.itemCount) {
                        return
                    }
                    canLoadMore = true
                }
            },50)

        }
    }

    private fun getTheBiggestNumber(numbers: IntArray): Int {
        // Starting at -1 makes an empty array, or one holding only negative positions, return -1.
        var tmp = -1
        if (numbers.isEmpty()) {
            return tmp
        }
        for (num in numbers) {
            if (num > tmp) {
                tmp = num
            }
        }
        return tmp
    }
}
