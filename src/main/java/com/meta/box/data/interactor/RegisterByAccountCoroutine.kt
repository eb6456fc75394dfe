/*
 * Registers an account with a password through the repository's flow and passes each emitted state
 * on to the caller's collector, recording the login first whenever a state is a successful login.
 */
package com.meta.box.data.interactor

import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

class RegisterByAccountCoroutine(
    private val interactor: AccountInteractor,
    private val account: String,
    private val password: String,
) {
    /**
     * Suspends until the repository flow completes.
     */
    suspend fun collectInto(collector: kotlinx.coroutines.flow.FlowCollector<StatefulBase>) {
        interactor.metaRepository.registerByAccountAndPassword(account, password).collect(
            LoginFlowCollector(interactor, collector)
        )
    }

    class LoginFlowCollector(
        private val interactor: AccountInteractor,
        private val collector: kotlinx.coroutines.flow.FlowCollector<StatefulBase>,
    ) : kotlinx.coroutines.flow.FlowCollector<StatefulBase> {
        override suspend fun emit(value: StatefulBase) {
            // The login is handled before forwarding, so the caller sees the success only after
            // handleLoginStatus returns, and every value, success or not, is still forwarded.
            if (LoginResultType.SuccessLogin.matches(value)) {
                interactor.handleLoginStatus((value as LoginSuccessEvent).userInfo, loginFrom = "account")
            }
            collector.emit(value)
        }
    }
}
