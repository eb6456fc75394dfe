/*
 * When invoked, tracks EVENT_SLOT_R1 with type 1 and then launches WxUnbindCoroutine in the
 * fragment's account view model scope.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.accountsetting.AccountSettingFragment
import kotlinx.coroutines.launch

class AccountTrackAction(
    val fragment: AccountSettingFragment
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_SLOT_R1, Pair("type", 1))
        val viewModel = fragment.accountViewModel
        viewModel.viewModelScope.launch { WxUnbindCoroutine(viewModel)() }
    }
}
