/*
 * Starts a guest login and passes each emitted result to GuestLoginCollector.
 */
package com.meta.box.data.interactor

suspend fun postGuestLoginSuspend(accountInteractor: AccountInteractor) {
    accountInteractor.metaRepository.guestLogin().collect(GuestLoginCollector(accountInteractor))
}
