/*
 * Stores the current user's uuid on the view model, or null when there is no user info. It then
 * collects the logout flow from AccountLogoutCollector and runs loginCallback on the main thread
 * for each state.
 */
package app.account

import app.result.StatefulBase
import com.meta.box.data.interactor.AccountLogoutCollector
import com.meta.box.data.model.MetaUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LogoutSuspendLambda(
    val viewModel: AccountSettingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value: MetaUserInfo? = viewModel.accountInteractor.userInfoData.value
        viewModel.currentUuid = value?.uuid
        val logoutFlow: Flow<StatefulBase> = AccountLogoutCollector(viewModel.accountInteractor, false).logout()
        logoutFlow.collect { state ->
            viewModel.loginCallback.runOnMainThread { this(state) }
        }
    }
}
