/*
 * Handles guest-login results: a success hands the returned user info to the account interactor as
 * a guest login, while a failure clears the posted user info, waits, then starts another guest
 * login.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.VisitorInfoApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class GuestLoginCollector(private val accountInteractor: AccountInteractor) : FlowCollector<DataResult<VisitorInfoApiResult>> {
    override suspend fun emit(value: DataResult<VisitorInfoApiResult>) {
        handleGuestLoginResult(value)
    }
    suspend fun handleGuestLoginResult(result: DataResult<VisitorInfoApiResult>) {
        if (result.isSuccess) {
            accountInteractor.handleLoginStatus(
                result.data?.myInfo,
                loginFrom = "guest",
            )
        } else {
            // Observers see a null user while the retry is pending.
            accountInteractor.updateUserInfoLiveData.postValue(null)
            // Wait before retrying the guest login
            delay(2000L)
            // The flag passed to the callback is ignored, and each call starts a fresh guest-login
            // collection, so repeated failures keep cycling through this collector two seconds
            // apart.
            accountInteractor.availableLoginParams { available: Boolean -> postGuestLoginSuspend(accountInteractor) }
        }
    }
}
