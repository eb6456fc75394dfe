package com.meta.box.ui.core

import com.meta.box.ui.view.LoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * onFail of [MavericksViewEx.bindLoadingView]: ends the pull-to-refresh and shows the failure by
 * network state (the net-error view retries).
 */
class LoadingFailHandler(
    private val view: LoadingView,
    private val layout: SmartRefreshLayout
) : suspend (Throwable, Any?) -> Unit {
    override suspend fun invoke(error: Throwable, value: Any?) {
        layout.finishRefresh()
        view.showByNetwork()
    }
}
