/*
 * Listens for dialog results for two flows, chosen by constructor: a select-text dialog and the
 * guest logout tips dialog. Each constructor fixes requestKey, and onFragmentResult dispatches on
 * that stored key rather than the incoming one. Each handler then returns unless the incoming key
 * matches too. The guest path reads a Boolean answer and may navigate to account_password_set. The
 * select-text path runs selectTxtResultCoroutine in the parent's lifecycleScope.
 */
package app.account

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import logging.Logger2
import com.meta.box.R
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.ui.dialog.selectTxtResultCoroutine
import com.meta.box.ui.dialog.SimpleSelectTxtDialogFragment
import kotlinx.coroutines.launch

class DialogResultListener : FragmentResultListener {
    private val requestKey: String
    private val activity: FragmentActivity
    private val parentFragment: Fragment
    /**
     * Null only for the guest-logout constructor, whose key never routes to handleSelectTxtResult,
     * so the non-null cast there holds.
     */
    private val dialog: SimpleSelectTxtDialogFragment.Builder?

    constructor(
        parentFragment: Fragment,
        dialog: SimpleSelectTxtDialogFragment.Builder,
        activity: FragmentActivity
    ) {
        requestKey = "SimpleSelectTxtDialogFragment_Request_Key_Result"
        this.activity = activity
        this.parentFragment = parentFragment
        this.dialog = dialog
    }

    constructor(activity: FragmentActivity, fragment: AccountSettingFragment) {
        requestKey = "guest_account_logout_tips_dialog"
        this.activity = activity
        this.parentFragment = fragment
        this.dialog = null
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (this.requestKey) {
            "guest_account_logout_tips_dialog" -> {
                handleGuestLogoutResult(requestKey, result)
                return
            }
            "SimpleSelectTxtDialogFragment_Request_Key_Result" -> {
                handleSelectTxtResult(requestKey, result)
                return
            }
            else -> return
        }
    }

    private fun handleGuestLogoutResult(requestKey: String, result: Bundle) {
        val fragment = parentFragment as AccountSettingFragment
        if (requestKey != "guest_account_logout_tips_dialog") {
            return
        }

        val fm = activity.supportFragmentManager
        // Clearing the stored result and this activity-scoped listener before acting means the
        // answer is handled once. A later result under the same key will not reach this listener
        // again.
        fm.clearFragmentResult("guest_account_logout_tips_dialog")
        fm.clearFragmentResultListener("guest_account_logout_tips_dialog")

        // The answer is stored under the same string as the request key. A missing entry reads as
        // false, which ends the flow without navigating.
        val canLogout = result.getBoolean("guest_account_logout_tips_dialog", false)
        Logger2.d("Account-SettingFragment GuestAccountLogoutTipsDialogFragment.result:$canLogout")
        if (!canLogout) {
            return
        }

        val popUpTo = R.id.account_setting_fragment
        val callbackId = R.id.account_password_set
        // The password-set screen gets null metaNumber and signCode and verifySignCode false.
        // popUpTo account_setting_fragment is not inclusive, so the settings screen stays beneath
        // it.
        val bundle = bundleOf(
            "metaNumber" to null,
            "signCode" to null,
        )
        bundle.putBoolean("verifySignCode", false)
        val navOptions = NavOptions.Builder()
            .setPopUpTo(popUpTo, false)
            .build()

        fragment.findNavController().navigate(callbackId, bundle, navOptions)
    }

    private fun handleSelectTxtResult(requestKey: String, result: Bundle) {
        val lifecycleOwner = parentFragment as LifecycleOwner
        val dialogRef = dialog as SimpleSelectTxtDialogFragment.Builder
        if (requestKey != "SimpleSelectTxtDialogFragment_Request_Key_Result") {
            return
        }

        lifecycleOwner.lifecycleScope.launch { selectTxtResultCoroutine(result, dialogRef, activity) }
    }

}
