/*
 * Sets an account password with a verification code and forwards each resulting state to the
 * caller's collector, first passing user info from a successful-login value to the owner's login
 * handling.
 */
package com.meta.box.data.interactor

import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase
import kotlinx.coroutines.flow.FlowCollector

class AccountPasswordSetJob(
    private val owner: AccountInteractor,
    private val account: String,
    private val password: String,
    private val verifyCode: String,
) {
    suspend operator fun invoke(emitter: FlowCollector<StatefulBase>
    ) {
        owner.metaRepository.accountPasswordSetWithVerify(account, password, verifyCode)
            .collect(AccountLoginCollector(owner,emitter))
    }

    private class AccountLoginCollector(
        private val owner: AccountInteractor,
        private val emitter: FlowCollector<StatefulBase>
    ) : FlowCollector<StatefulBase> {

        override suspend fun emit(value: StatefulBase) {
            if (LoginResultType.SuccessLogin.matches(value)) {
                val userInfo = (value as LoginSuccessEvent).userInfo
                owner.handleLoginStatus(userInfo, loginFrom = "account")
            }
            // Forwarding comes after the login handling, so the caller receives the success event
            // only once handleLoginStatus has returned.
            emitter.emit(value)
        }
    }
}
