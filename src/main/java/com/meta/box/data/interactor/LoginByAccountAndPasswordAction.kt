/*
 * Logs in with an account and password inside availableLoginParams by collecting the repository's
 * login flow. On a success result it records the user, then forwards every result, success or not,
 * to the given collector.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

/**
 * 账号和密码登录
 *
 * @param collector 状态流
 */
class LoginByAccountAndPasswordAction(
    private val accountInteractor: AccountInteractor,
    private val account: String,
    private val password: String,
    private val collector: FlowCollector<StatefulBase>
) {
    suspend fun login() {
        accountInteractor.availableLoginParams {
            accountInteractor.metaRepository.loginByAccountAndPassword(account, password).collect { result ->
                if (LoginResultType.SuccessLogin.matches(result)) {
                    // This is called before emit, so it runs before the collector receives the
                    // success event.
                    accountInteractor.handleLoginStatus(
                        (result as LoginSuccessEvent).userInfo,
                        loginFrom = "account"
                    )
                }
                collector.emit(result)
            }
        }
    }
}
