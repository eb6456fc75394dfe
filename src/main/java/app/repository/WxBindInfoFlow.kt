package app.repository

import com.meta.box.data.base.DataSource2
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Binds WeChat to the current account with the auth code, like its QQ twin QqBindInfoFlow; the
 * code goes under "code", as LoginByWxFlow sends it; the request is ApiService.getWxBindInfo.
 * Collected by WxBindInfoSuspend through MetaApiService.getWxBindInfo.
 */
class WxBindInfoFlow(
    private val repository: UserRepository,
    private val code: String
) {
    suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val obtainResult = DataSource2.getDataResult {
            repository.metaApi.getWxBindInfo(mapOf("code" to code))
        }
        repository.saveLoginToken(obtainResult.data?.token)
        if (obtainResult.isSuccess && obtainResult.data?.myInfo != null) {
            flowCollector.emit(LoginSuccessEvent(obtainResult.data!!.myInfo!!))
        } else {
            flowCollector.emit(LoginFailedEvent(obtainResult.message ?: "微信绑定失败"))
        }
    }
}
