package com.meta.box.data.interactor

import app.data.api.MetaApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Automatic refunds: once built, fetches the refund config (TTai 301) and then, for a signed-in
 * user, asks the server for the refund entry (AutoRefundCollector logs it).
 */
class AutoRefundInteractor(
    val ttaiInteractor: TTaiInteractor,
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor,
) {

    val scope: CoroutineScope = MainScope()

    init {
        scope.launch { AutoRefundRequestCoroutine(this@AutoRefundInteractor).run() }
    }

    suspend fun checkRefundEligibility() {
        if (accountInteractor.isLoggedIn()) {
            getRefundEntry()
        }
    }

    private suspend fun getRefundEntry() {
        metaRepository.getRefundEntry().collect(AutoRefundCollector<Any>(this))
    }
}
