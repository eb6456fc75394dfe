/*
 * Looks up the recent bound info for phone and suspends until that flow ends, handing each result
 * to BindMobilePhoneCollector.
 */
package com.meta.box.data.interactor

class BindMobilePhoneCoroutine(
    private val interactor: MobilePointsInteractor,
    private val phone: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun invoke() {
        interactor.metaRepository.getRecentBoundInfo(phone)
            .collect(BindMobilePhoneCollector(callback, interactor, phone))
    }
}
