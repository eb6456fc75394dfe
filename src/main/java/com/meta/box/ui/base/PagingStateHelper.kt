/*
 * Turns paging load states into calls on a pull-to-refresh layout and on a list adapter's
 * load-more module, which the owner attaches through the public fields. The helper registers
 * itself with the owner's lifecycle and drops both references on destroy, after which handleState
 * does nothing.
 */
package com.meta.box.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import app.result.LoadStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class PagingStateHelper(owner: LifecycleOwner):
    LifecycleObserver {

    var refreshLayout: SmartRefreshLayout? = null
    var callback: BaseLoadMoreModule? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    fun handleState(newState: LoadStatus, data: Any?) {
        when (newState) {
            LoadStatus.RefreshComplete -> {
                refreshLayout?.finishRefresh()
                val loadMoreModule = callback
                // A finished refresh reopens loading more only when the footer had reached its end
                // state; any other footer status is left as it is.
                if (loadMoreModule?.loadMoreStatus == LoadMoreStatus.End && loadMoreModule != null) {
                    loadMoreModule.loadMoreComplete()
                }
            }
            LoadStatus.RefreshEmptyResult -> {
                refreshLayout?.finishRefresh()
            }
            LoadStatus.RefreshError -> {
                refreshLayout?.finishRefresh()
            }
            LoadStatus.RefreshToEnd -> {
                refreshLayout?.finishRefresh()
                // data is read as a Boolean flag for loadMoreEnd; null or any other type gives
                // false, which is the value LoadMoreToEnd always passes.
                callback?.loadMoreEnd(data as? Boolean ?: false)
            }
            LoadStatus.LoadMoreComplete -> {
                callback?.loadMoreComplete()
            }
            LoadStatus.LoadMoreToEnd -> {
                callback?.loadMoreEnd(false)
            }
            // An empty page is reported to the footer as a failure, the same as an error.
            LoadStatus.LoadMoreEmptyResult -> {
                callback?.loadMoreFail()
            }
            LoadStatus.LoadMoreError -> {
                callback?.loadMoreFail()
            }

            else -> {}
        }
    }

    /**
     * Despite its name it runs on the owner's ON_DESTROY, clearing both fields so the helper keeps
     * no reference to the views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        refreshLayout = null
        callback = null
    }
}
