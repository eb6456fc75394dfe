package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.auth.OauthLoginInfo
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 微信绑定信息流
 */

class WxBindInfoFlow(
    private val repository: UserRepository,
    private val wxCode: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getWxBindInfo(
                mapOf("code" to wxCode)
            )
        }
        // The token is saved before the success check, so a failed response still passes its
        // token, possibly null.
        val _oauthLoginInfo = result.data as OauthLoginInfo?

        repository.saveLoginToken(_oauthLoginInfo?.token)

        // Success needs a successful result and a non-null myInfo.
        if (result.isSuccess && (result.data as OauthLoginInfo?)?.myInfo != null) {
            collector.emit(LoginSuccessEvent(_oauthLoginInfo?.myInfo!!))
        } else {
            collector.emit(LoginFailedEvent(result.message ?: "微信绑定失败"))
        }
    }
}
