package com.meta.box.ui.core

import com.meta.box.ui.view.LoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * onLoading of [MavericksViewEx.bindLoadingView]: a pull-to-refresh shows its own header, so the
 * loading view is shown only when the layout is not refreshing.
 */
class LoadingStartHandler(
    private val view: LoadingView,
    private val layout: SmartRefreshLayout
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (!layout.isRefreshing) {
            view.showLoading()
        }
    }
}
