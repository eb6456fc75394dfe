package app.account

import com.meta.box.data.interactor.QqBindInfoSuspendFunction
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Bind QQ with the access token and open id from the auth result JSON
 */
suspend fun qqBindSuspend(result: String, viewModel: AccountSettingViewModel) {
    // Malformed JSON throws JSONException before pending results are touched.
    val jsonObject = JSONObject(result)
    val accessToken = jsonObject.optString("access_token")
    val openId = jsonObject.optString("openid")
    // Pending results are replaced, not merged, so earlier bind values never linger.
    viewModel.pendingResults.clear()
    viewModel.pendingResults["token"] = accessToken
    viewModel.pendingResults["openid"] = openId
    flow(
        QqBindInfoSuspendFunction(viewModel.accountInteractor, openId = openId, accessToken = accessToken)
    ).collect(QqBindCollector(viewModel))
}
