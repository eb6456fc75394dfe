/*
 * Reacts to login results on the account settings screen. A failed result is reported with its
 * message and shown as a long toast. A successful logout is reported and marks the account store
 * as a guest logout. It then invalidates the current uuid's token and pops the back stack.
 */
package app.account

import androidx.navigation.fragment.findNavController
import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.StatefulBase
import app.util6.ToastUtil2
import com.meta.box.ui.accountsetting.AccountSettingFragment

class LoginStateObserver(
    private val fragment: AccountSettingFragment
) : (StatefulBase) -> Unit {

    override fun invoke(state: StatefulBase) {
        if (LoginResultType.Failed.matches(state)) {
            LoginEvents.reportLoginFailure(
                source = fragment.args.source,
                result = "failed",
                toast = (state as LoginFailedEvent).message
            )
            ToastUtil2.showLongToast(state.message)
        }
        // This is a separate if rather than an else, so a state that both types match would run
        // both branches.
        if (LoginResultType.SuccessLogout.matches(state)) {
            LoginEvents.reportLoginFailure(
                source = fragment.args.source,
                result = "success",
                toast = ""
            )
            fragment.profileInteractor.accountStore.isGuestLogout = true
            fragment.profileInteractor.localAccountKV.invalidateToken(fragment.accountViewModel.currentUuid)
            fragment.findNavController().popBackStack()
        }
    }
}
