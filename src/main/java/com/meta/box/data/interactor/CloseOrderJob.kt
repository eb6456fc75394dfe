/*
 * Closes an order through the repository and logs each emitted result's data; nothing is returned.
 */
package com.meta.box.data.interactor

import timber.log.Timber

class CloseOrderJob(
    private val interactor: UserPrivilegeInteractor,
    private val orderId: String
) {
    suspend fun run() {
        interactor.repository.closeOrder(orderId).collect { result ->
            Timber.d("closeOrder %s  %s ", orderId, result.data)
        }
    }
}
