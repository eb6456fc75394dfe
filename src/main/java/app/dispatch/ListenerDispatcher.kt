/*
 * Routes pull-to-refresh and load-more callbacks to an owner chosen by kind, casting owner to the
 * type that kind expects. onRefresh acts only for kind 4 and ignores every other kind. onLoadMore
 * treats kind 5 as ArchivedILikeFragment and any other kind as MyScreenRecordAdapter.
 */
package app.dispatch

import app.archived.ArchivedMyBuildAllFragment
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment
import com.meta.box.ui.screenrecord.MyScreenRecordAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Shared callback object: [owner] is the captured target and [kind] selects which branch runs.
 */
class ListenerDispatcher(
    val owner: Any,
    val kind: Int,
) : OnRefreshListener,
    OnLoadMoreListener {

    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            4 -> {
                val f = owner as ArchivedMyBuildAllFragment
                f.viewModel.refresh()
            }
        }
    }

    override fun onLoadMore() {
        when (kind) {
            5 -> {
                val f = owner as ArchivedILikeFragment
                f.viewModel.loadData(false)
            }
            else -> {
                val h = owner as MyScreenRecordAdapter
                // This branch handles every kind other than 5.
                h.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

}
