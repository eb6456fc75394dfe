/*
 * View model behind third-platform authorization. selectPlatform fetches auth parameters, which
 * ThirdPlatformParamCollector writes into thirdPlatformAuthParamResult. onAuthResult sends the
 * returned auth code to the server, after which AuthInfoCollector may post the real-name detail
 * into realNameAuthResult. The getters expose these two LiveData objects to the view.
 */
package realname

import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import app.viewmodel2.BaseViewModel
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import kotlinx.coroutines.launch

internal class ThirdPlatformAuthDelegate(val repository: MetaApiService) :
    BaseViewModel(), ThirdPlatformAuthView {
    /**
     * 第三方授权参数返回
     */
    val thirdPlatformAuthParamResult: AppraiseLiveData<ThirdPlatformAuthParameterResult> =
        AppraiseLiveData()

    /**
     * Written only by AuthInfoCollector, and only when the follow-up real-name detail request
     * succeeds with data; failures leave its value unchanged.
     */
    val realNameAuthResult: AppraiseLiveData<DataResult<Any?>> =
        AppraiseLiveData()

    /**
     * 回传用户授权信息
     * @param thirdPlatform 第三方
     * @param authCode 回传的授权码
     */
    override fun onAuthResult(type: Int, thirdPlatform: String, authCode: String) {
        // Each call starts a new request in scope, which is cancelled when this view
        // model is cleared.
        scope.launch {
            val params = HashMap<String, String>()
            params["thirdClient"] = thirdPlatform
            params["authCode"] = authCode
            repository.sendThirdPlatformAuthInfo(params).collect(AuthInfoCollector<Any?>(type,this@ThirdPlatformAuthDelegate))
        }
    }

    override fun getBindResult(): AppraiseLiveData<DataResult<Any?>> {
        return realNameAuthResult
    }

    override fun selectPlatform(type: Int) {
        scope.launch {
            repository.getThirdPlatformAuthParameter().collect(ThirdPlatformParamCollector<ThirdPlatformAuthParameterResult>(type,this@ThirdPlatformAuthDelegate))
        }
    }

    override fun getAuthParameter(): AppraiseLiveData<ThirdPlatformAuthParameterResult> {
        return thirdPlatformAuthParamResult
    }
}
