/*
 * Collects the repository's QQ unbind flow, marks the cached user as no longer QQ-bound when a
 * result succeeds with data true, and forwards every result to the given collector.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class QqUnbindContinuation(
    private val accountInteractor: AccountInteractor,
    private val flowValue: FlowCollector<DataResult<Boolean>>
){

    suspend operator fun invoke() {
        accountInteractor.metaRepository.getQqUnbindFlow().collect { result ->
            if (result.isSuccess && result.data == true) {
                val userInfo = accountInteractor.loadUserInfoFromCache()
                // With no cached user the update is skipped, but the result is still forwarded
                // below.
                if (userInfo != null) {
                    userInfo.bindQQ = false
                    accountInteractor.handleLoginStatus(
                        userInfo,
                        LoginStatusEvent.UPDATE
                    )
                }
            }
            flowValue.emit(result)
        }
    }

}
