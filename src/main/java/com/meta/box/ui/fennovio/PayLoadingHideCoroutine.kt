/*
 * Suspends for 5000 ms, then hides the loading view; if cancelled during the delay, the view stays
 * visible.
 */
package com.meta.box.ui.fennovio

import android.view.View
import kotlinx.coroutines.delay

// 5秒后隐藏支付加载视图
suspend fun AssistFennoVioPurchaseFragment.hidePayLoading() {
    delay(5000)
    loadingBinding.root.visibility = View.GONE
}
