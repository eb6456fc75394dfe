/*
 * Acts as a flow-builder block for QQ binding: it collects the repository's qqBindInfo results for
 * the given openId and access token and turns them into DataResult values on the collector.
 */
package com.meta.box.data.interactor

import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class QqBindInfoSuspendFunction(private val interactor: AccountInteractor, private val openId: String, private val accessToken: String): suspend (FlowCollector<DataResult<Boolean>>) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<DataResult<Boolean>>) {
        interactor.metaRepository.qqBindInfo(openId, accessToken).collect {
            // On success, the login state is updated with loginFrom "QQ" before true is emitted. A
            // failure emits the event's message. Any other result type emits nothing.
            if (LoginResultType.SuccessLogin.matches(it)) {
                val loginEvent = it as LoginSuccessEvent
                interactor.handleLoginStatus(loginEvent.userInfo, loginFrom = "QQ")
                collector.emit(DataResult.success(true))
            } else if (LoginResultType.Failed.matches(it)) {
                val failedEvent = it as LoginFailedEvent
                collector.emit(DataResult.error(failedEvent.message))
            }
        }
    }
}
