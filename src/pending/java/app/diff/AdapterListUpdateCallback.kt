/*
 * Forwards list-diff results to a BaseQuickAdapter, shifting every position by one when a header
 * layout is present, so data index 0 becomes adapter position 1.
 */
package app.diff

import androidx.recyclerview.widget.ListUpdateCallback
import com.chad.library.adapter.base.BaseQuickAdapter

class AdapterListUpdateCallback(
    private val adapter: BaseQuickAdapter<*, *>
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        this.adapter.notifyItemRangeInserted(position + getHeaderViewCount(), count)
    }

    override fun onRemoved(position: Int, count: Int) {
        var mLoadMoreView = this.adapter.loadMoreModule
        // when the list becomes empty, the load-more item is removed as well
        if ((mLoadMoreView != null && mLoadMoreView.isLoadMoreReady()) && this.adapter.itemCount == 0) {
            this.adapter.notifyItemRangeRemoved(position + getHeaderViewCount(), count + 1)
        } else {
            this.adapter.notifyItemRangeRemoved(position + getHeaderViewCount(), count)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(
            (fromPosition + getHeaderViewCount()),
            (toPosition + getHeaderViewCount())
        )
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position + getHeaderViewCount(), count, payload)
    }

    /**
     * The header counts as exactly one row.
     */
    private fun getHeaderViewCount(): Int = if (adapter.hasHeaderLayout()) 1 else 0
}
