/*
 * Dispatches a click to one of several screens or dialogs by kind, casting target to the type that
 * kind expects; any kind other than 1, 4, 7, 8, 9, 10, 13, 14 and 15 treats target as a
 * RechargeTipsDialog. The actions include switching an emoticon panel page, saving a version
 * string, opening the app settings screen and exiting, submitting passwords and starting a
 * real-name check. A target of the wrong type throws ClassCastException when clicked.
 */
package app.ui.click

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.view.View
import com.meta.android.bobtail.ui.view.VideoBottomView
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.ui.detail.ugc.UgcCommentBanDialog
import com.meta.box.ui.detail.ugc.UgcCommentRealNameDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.mgs.view.MgsTabLayout
import com.meta.box.ui.pswd.AccountPasswordChangeFragment
import com.meta.box.ui.pswd.AccountPasswordSetFragment
import app.emoticon.EmoticonPanel
import app.dialog2.NoSpaceDialog
import realname.RechargeTipsDialog
import realname.RealNameResultConsumer
import app.util6.ToastUtil2
import com.meta.box.util.extension.hideKeyboard
import kotlin.system.exitProcess

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class RoutingClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val panel = target as EmoticonPanel
                val childCount = panel.tabContainer?.childCount ?: 0
                // Finds the clicked view among the tab container's children and shows the page
                // with the same index, so tab i maps to page i; a click on no child, or a missing
                // container giving a count of 0, changes nothing.
                for (i in 0 until childCount) {
                    if (v == panel.tabContainer!!.getChildAt(i)) {
                        panel.viewPager?.currentItem = i
                        return
                    }
                }
            }
            4 -> VideoBottomView.handleToastClick(target as VideoBottomView, v)
            7 -> {
                (target as UgcCommentRealNameDialog).dismissAllowingStateLoss()
            }
            8 -> {
                (target as UgcCommentBanDialog).dismissAllowingStateLoss()
            }
            9 -> {
                val fragment = target as MetaVerseFragment
                val version = fragment.binding.etReplaceDsVersion.text.toString()
                // An empty field saves nothing and shows no toast.
                if (version.isNotEmpty()) {
                    fragment.settingsKv.serverConfigStore.getKv().putString("key_mw_ds_version_env", version)
                    ToastUtil2.showToastIfNotEmpty("DSVersion:\u4fdd\u5b58\u6210\u529f")
                }
            }
            10 -> {
                val fragment = target as NoSpaceDialog
                fragment.startActivity(Intent("android.settings.APPLICATION_SETTINGS"))
                // The process exits right after the settings screen is requested, so nothing after
                // this line runs and the app is not running when the user comes back.
                exitProcess(0)
            }
            13 -> {
                (target as MgsTabLayout).selectTab(MgsTabEnum.ROOM_PLAYER_TAB)
            }
            14 -> {
                val fragment = target as AccountPasswordChangeFragment
                EventTracker.trackEvent(EventCatalog.CHANGE_PASSWORD_CLICK)
                fragment.binding.etNewPassword.hideKeyboard()
                val password = fragment.binding.etNewPassword.text.toString()
                // Unlike kind 15, there is no length check here, and the sign code is always
                // verified.
                fragment.viewModel.setPassword(
                    metaNumber = fragment.viewModel.metaUserInfo?.metaNumber,
                    pswd = password,
                    signCode = fragment.args.signCode,
                    verifySignCode = true
                )
            }
            15 -> {
                val fragment = target as AccountPasswordSetFragment
                fragment.binding.etPassword.hideKeyboard()
                // A metaNumber set on the fragment takes precedence over the signed-in user's
                // number.
                val number = fragment.metaNumber ?: fragment.viewModel.metaUserInfo?.metaNumber
                val password = fragment.binding.etPassword.text.toString()
                // Passwords of 6 to 20 characters are accepted
                if (password.length in 6..20) {
                    fragment.viewModel.setPassword(
                        metaNumber = number,
                        pswd = password,
                        signCode = fragment.args.signCode,
                        verifySignCode = fragment.args.verifySignCode
                    )
                }
                // This is tracked whether or not the length check passed, so a 5-character
                // password still logs a click without calling setPassword.
                EventTracker.trackEvent(EventCatalog.SET_PASSWORD_CLICK)
            }
            else -> {
                val dialog = target as RechargeTipsDialog
                EventTracker.trackEvent(
                    EventCatalog.REAL_NAME_SUBMIT_CLICK,
                    mapOf("source" to dialog.source, "price" to dialog.amount)
                )
                val viewModel = dialog.viewModel
                val name = dialog.binding.nameInput.text.toString()
                val number = dialog.binding.numberInput.text.toString()
                // Name and number are passed exactly as typed, and the result goes to a
                // RealNameResultConsumer bound to this dialog.
                viewModel.checkRealName(name, number, RealNameResultConsumer(dialog))
            }
        }
    }
}
