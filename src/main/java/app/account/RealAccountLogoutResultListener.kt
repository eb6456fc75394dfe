/*
 * Receives the answer from the real-account logout tips dialog through the activity's fragment
 * manager and ignores other keys. It clears the stored result and itself so it acts once. It
 * launches LogoutSuspendLambda only when the Boolean under that key is true.
 */
package app.account

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import logging.Logger2
import com.meta.box.ui.accountsetting.AccountSettingFragment
import kotlinx.coroutines.launch

class RealAccountLogoutResultListener(
    private val activity: FragmentActivity,
    private val fragment: AccountSettingFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey != "real_account_logout_tips_dialog") return

        val fm = activity.supportFragmentManager
        fm.clearFragmentResult("real_account_logout_tips_dialog")
        fm.clearFragmentResultListener("real_account_logout_tips_dialog")

        val canLogout = result.getBoolean("real_account_logout_tips_dialog", false)
        Logger2.d("Account-SettingFragment RealAccountLogoutTipsDialogFragment.result:$canLogout")
        if (canLogout) {
            val viewModel = fragment.accountViewModel
            // viewModelScope keeps the logout running until the view model is cleared, not just
            // while the fragment's view exists.
            viewModel.viewModelScope.launch(block = LogoutSuspendLambda(viewModel))
        }
    }
}
