/*
 * Suspend wrapper that runs two auto-refund interactor calls in sequence, holding no state of its
 * own.
 */
package com.meta.box.data.interactor

class AutoRefundRequestCoroutine(private val autoRefundInteractor: AutoRefundInteractor) {
     suspend fun run() {
        // 先拉取配置，再检查自动退款
        autoRefundInteractor.ttaiInteractor.fetchTTaiConfig(301, false)
        autoRefundInteractor.checkRefundEligibility()
    }
}
