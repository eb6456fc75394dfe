/*
 * Logs a user in with a phone number and verification code, shaped as a suspend function over a
 * FlowCollector so a flow builder can run it. invoke hands availableLoginParams a
 * LoginByPhoneFlowCoroutine. When that is called, it collects the codeLogin flow into
 * LoginResultCoroutine. LoginResultCoroutine passes each state on to the original collector.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

class LoginByPhoneCoroutine(
    private val accountInteractor: AccountInteractor,
    private val phone: String,
    private val verifyCode: String,
) : suspend (FlowCollector<StatefulBase>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StatefulBase>) {
        accountInteractor.availableLoginParams(
            LoginByPhoneFlowCoroutine(
                accountInteractor = accountInteractor,
                phone = phone,
                verifyCode = verifyCode,
                loginResult = collector
            )
        )
    }

    class LoginByPhoneFlowCoroutine(
        private val accountInteractor: AccountInteractor,
        private val phone: String,
        private val verifyCode: String,
        private val loginResult: FlowCollector<StatefulBase>,
    ) : suspend (Boolean) -> Unit {
        override suspend fun invoke(available: Boolean) {
            // collect suspends until the codeLogin flow completes, so this call only returns after
            // every login state has been forwarded.
            accountInteractor.metaRepository.codeLogin(phone, verifyCode).collect(
                LoginResultCoroutine(
                    accountInteractor = accountInteractor,
                    loginResult = loginResult
                )
            )
        }
    }

    class LoginResultCoroutine(private val accountInteractor: AccountInteractor,
                               private val loginResult: FlowCollector<StatefulBase>) : FlowCollector<StatefulBase> {
        override suspend fun emit(state: StatefulBase) {
            // The success is handled before it is forwarded, so handleLoginStatus finishes before
            // downstream collectors see the success state.
            if (LoginResultType.SuccessLogin.matches(state)) {
                // The cast assumes a state matching SuccessLogin is a LoginSuccessEvent; any other
                // type would throw ClassCastException here.
                val loginInfo = state as LoginSuccessEvent
                accountInteractor.handleLoginStatus(loginInfo.userInfo, loginFrom = "phone")
            }
            loginResult.emit(state)
        }
    }
}
