/*
 * Performs a WeChat login with a code. The outer run wraps the flow run in availableLoginParams.
 * The inner run collects the repository's loginByWx flow through WxLoginEmitter, which forwards
 * every state to the caller's collector.
 */
package com.meta.box.data.interactor

import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase
import kotlinx.coroutines.flow.FlowCollector

class WxLoginCoroutine(
    private val interactor: AccountInteractor,
    private val wxCode: String,
    private val flowCollector: FlowCollector<StatefulBase>,
) {

    class WxLoginFlowCoroutine(
        private val interactor: AccountInteractor,
        private val wxCode: String,
        private val flowCollector: FlowCollector<StatefulBase>,
    ) {

        class WxLoginEmitter(
            private val interactor: AccountInteractor,
            private val flowCollector: FlowCollector<StatefulBase>,
        ) : FlowCollector<StatefulBase> {

            override suspend fun emit(value: StatefulBase) {
                val data = value
                when {
                    // Only a state that matches SuccessLogin calls handleLoginStatus, tagged "WX".
                    // That call finishes before the state is forwarded, so the caller receives the
                    // success state after the account has been updated.
                    LoginResultType.SuccessLogin.matches(data) -> {
                        interactor.handleLoginStatus((data as LoginSuccessEvent).userInfo, loginFrom = "WX")
                    }
                }
                // Every state, including failures and the success state, is passed on unchanged.
                flowCollector.emit(value)
            }
        }

        suspend fun run() {
            interactor.metaRepository.loginByWx(wxCode)
                .collect(WxLoginEmitter(interactor, flowCollector))
        }
    }

    suspend fun run() {
        interactor.availableLoginParams { WxLoginFlowCoroutine(interactor, wxCode, flowCollector).run() }
    }
}
