/*
 * Retries a search. With no network it shows the net_unavailable toast and loads nothing;
 * otherwise it calls loadData(true) on the fragment.
 */
package app.search

import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

/**
 * 网络重试操作
 * 网络不可用时提示，否则重新加载搜索结果
 */
class NetworkRetryAction(
    private val viewModel: SearchResultFragment
) : Function0<Unit> {
    
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            viewModel.showToastRes(R.string.net_unavailable)
        } else {
            viewModel.loadData(true)
        }
    }
}
