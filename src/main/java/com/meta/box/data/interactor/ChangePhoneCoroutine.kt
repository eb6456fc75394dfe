/*
 * Changes the account's phone number through the repository and passes every result on to the flow
 * collector. When a change succeeds and returns user info, the login status is updated first.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.account.ChangePhone
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class ChangePhoneCoroutine(
    private val interactor: AccountInteractor,
    private val oldPhone: String,
    private val newPhone: String,
    private val verifyCode: String
) {
    suspend fun invokeSuspend(collector: FlowCollector<DataResult<ChangePhone>>) {
        interactor.metaRepository.changeNewPhone(oldPhone, newPhone, verifyCode).collect {
            if (it.isSuccess) {
                val user = it.data?.myInfo
                if (user != null) {
                    interactor.handleLoginStatus(
                        user,
                        LoginStatusEvent.UPDATE,
                        "phone"
                    )
                }
            }
            // Failures are emitted too, so the collector sees each result, and on success the
            // login status update above runs before this emit.
            collector.emit(it)
        }
    }
}
