/*
 * Runs a single refund eligibility check by delegating to the owning AutoRefundInteractor.
 */
package com.meta.box.data.interactor

internal class AutoRefundCheckJob(private val owner: AutoRefundInteractor) {

    suspend fun run() {
        owner.checkRefundEligibility()
    }
}
