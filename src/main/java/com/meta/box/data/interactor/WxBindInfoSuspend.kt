/*
 * Runs as a suspend block over a collector, collecting the repository's Wx bind-info flow and
 * re-emitting its login outcomes as DataResult values.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

class WxBindInfoSuspend(
    private val interactor: AccountInteractor,
    private val source: String,
) : suspend (FlowCollector<DataResult<Boolean>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<DataResult<Boolean>>) {
        val flow: Flow<StatefulBase> = interactor.metaRepository.getWxBindInfo(source)
        flow.collect(WxBindInfoCollector(interactor, collector))
    }

    private class WxBindInfoCollector(
        private val interactor: AccountInteractor,
        private val collector: FlowCollector<DataResult<Boolean>>,
    ) : FlowCollector<StatefulBase> {
        override suspend fun emit(value: StatefulBase) {
            // A successful login is handled with loginFrom WX before success(true) is emitted, so
            // the handling finishes first; a failed login emits its message as an error, and any
            // other state is dropped.
            if (LoginResultType.SuccessLogin.matches(value)) {
                val success = value as LoginSuccessEvent
                interactor.handleLoginStatus(success.userInfo, loginFrom = "WX")
                collector.emit(DataResult.success(true))
            } else if (LoginResultType.Failed.matches(value)) {
                collector.emit(DataResult.error((value as LoginFailedEvent).message))
            }
        }
    }
}
