package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

/**
 * Logs in with the carrier one-key token through the repository (OneKeyLoginFlow) and passes every
 * state on to the collector; a successful login also goes through the interactor's login handling.
 * Like its QQ twin LoginByQqContinuation. requestTime is when the one-key request started
 * (handed on by TimedLoginCallback); nothing in the code reads it beyond this point.
 */
class LoginByOneKeyContinuation(
    private val interactor: AccountInteractor,
    private val token: String,
    val requestTime: Long,
) : suspend (FlowCollector<StatefulBase>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StatefulBase>) {
        interactor.availableLoginParams {
            interactor.metaRepository.loginByOneKey(token).collect { state ->
                if (LoginResultType.SuccessLogin.matches(state)) {
                    interactor.handleLoginStatus((state as LoginSuccessEvent).userInfo, loginFrom = "one_key")
                }
                collector.emit(state)
            }
        }
    }
}
