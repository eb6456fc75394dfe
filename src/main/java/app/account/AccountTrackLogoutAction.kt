/*
 * When invoked, tracks EVENT_SLOT_R1 with type 2 and then launches qqUnbindSuspend in the
 * fragment's account view model scope.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.accountsetting.AccountSettingFragment
import kotlinx.coroutines.launch

class AccountTrackLogoutAction(
    val fragment: AccountSettingFragment
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_SLOT_R1, Pair("type", 2))
        val viewModel = fragment.accountViewModel
        viewModel.viewModelScope.launch { qqUnbindSuspend(viewModel) }
    }
}
