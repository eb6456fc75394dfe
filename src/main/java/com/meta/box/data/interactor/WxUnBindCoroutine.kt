/*
 * Unbinds WeChat through the repository flow and forwards every result to the caller's collector.
 * Each emitted value passes through WxUnBindCollector. On a successful true result, it marks the
 * cached user as unbound and republishes that user as a login update before forwarding the value.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class  WxUnBindCoroutine(
    private val accountInteractor: AccountInteractor,
) {
    suspend fun run(collector: FlowCollector<DataResult<Boolean>>) {
            val unbindFlow = accountInteractor.metaRepository.wxUnBind()

            unbindFlow.collect(WxUnBindCollector(accountInteractor,collector))
    }
    class WxUnBindCollector(private val accountInteractor: AccountInteractor,private val collector: FlowCollector<DataResult<Boolean>>):FlowCollector<DataResult<Boolean>>{
        override suspend fun emit(value: DataResult<Boolean>) {
            if (value.isSuccess && value.data == true) {
                // With no cached user the local state is left alone, but the result is still
                // forwarded.
                val user = accountInteractor.userInfoLiveData.value
                if (user != null) {
                    user.bindWeChat = false
                    accountInteractor.handleLoginStatus(user,
                        LoginStatusEvent.UPDATE
                    )
                }
            }
             collector.emit(value)
        }

    }
}
