package app.account

import com.meta.box.data.interactor.WxBindInfoSuspend
import com.meta.box.data.model.WXAuthResult
import kotlinx.coroutines.flow.flow

/**
 * Bind Wechat with the auth code from the auth result
 */
suspend fun wxBindSuspend(result: WXAuthResult, viewModel: AccountSettingViewModel) {
    val authCode = result.authCode
    // Old pending values are cleared so only this auth code is kept.
    viewModel.pendingResults.clear()
    viewModel.pendingResults["code"] = authCode
    flow(
        WxBindInfoSuspend(viewModel.accountInteractor, authCode)
    ).collect(WxBindCollector(viewModel))
}
