package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

/**
 * Logs in with QQ credentials through the repository and passes every state on to [collector].
 * A successful login is also handed to the interactor's default login handling.
 */
class LoginByQqContinuation(
    private val interactor: AccountInteractor,
    private val openId: String,
    private val accessToken: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<StatefulBase>,
    ) {
        // The repository login only starts inside this block, so the preconditions of
        // availableLoginParams apply to every QQ login.
        interactor.availableLoginParams {
            interactor.metaRepository.loginByQq(openId, accessToken).collect { state ->
                if (LoginResultType.SuccessLogin.matches(state)) {
                    interactor.handleLoginStatus(
                        (state as LoginSuccessEvent).userInfo,
                        loginFrom = "QQ"
                    )
                }
                // Every state is emitted, success included, and on success only after default
                // handling returns.
                collector.emit(state)
            }
        }
    }
}
