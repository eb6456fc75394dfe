/*
 * Maps a click to an action on one specific screen: switching an archive tab, confirming a publish
 * dialog, opening a developer game detail page, leaving the floating ball to relaunch a game,
 * toggling password visibility, leaving password recovery, or opening the system app settings. The
 * listener holds no state beyond context and type, both fixed at construction, so one instance
 * always performs the same action.
 */
package com.meta.android.bobtail.ui.activity

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.archived2.ArchivedPublishedDialog
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity
import com.meta.box.ui.login.LoginFragment
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import com.meta.file.core.ui.AppFileInfoActivity
import app.fileinfo2.AsyncState
import logging.Logger2
import app.navigation.GameDetailNavigator
import app.util6.ToastUtil2

/**
 * Click listener shared by several screens; [type] selects which handler runs on [context].
 */
class DispatchingClickListener(@JvmField val context: Any, @JvmField val type: Int) : View.OnClickListener {

    /**
     * Each branch casts context to the type its id expects; a wrong pairing throws
     * ClassCastException. Any type not listed is treated as AppFileInfoActivity.
     */
    override fun onClick(view: View) {
        when (type) {
            4 -> {
                val fragment = context as ArchivedHomeTabFragment
                // Moves the archive pager to its second page, index 1.
                fragment.binding.viewPager.setCurrentItem(1)
                return
            }
            5 -> {
                val dialog = context as ArchivedPublishedDialog
                // The confirm callback runs before dismissal, and dismissAllowingStateLoss lets
                // the dialog close even after its state has been saved.
                dialog.onConfirm.invoke()
                dialog.dismissAllowingStateLoss()
                return
            }
            11 -> {
                val fragment = context as MetaVerseFragment
                val text = fragment.binding.etGameId.text.toString()
                // Empty or non-numeric input only shows a toast.
                if (text.length == 0) {
                    ToastUtil2.showToastIfNotEmpty("\u8bf7\u8f93\u5165GameId")
                } else if (text.toLongOrNull() == null) {
                    ToastUtil2.showToastIfNotEmpty("\u8bf7\u8f93\u5165\u6570\u5b57\u7c7b\u578b")
                } else {
                    // The checkbox decides whether the detail page starts downloading
                    // automatically; the validated text is parsed again, so "123" becomes 123L.
                    val checked = fragment.binding.cbDirectLaunch.isChecked
                    GameDetailNavigator.navigateToGameDetail(
                        fragment, text.toLong(), ResIdBean().setCategoryID(100001), "",
                        autoDownloadGame = checked, isFromDev = true
                    )
                }
                return
            }
            14 -> {
                val activity = context as FloatingActivity
                // Cleared before logging, tracking and finishing, so finish runs without the exit
                // animation.
                activity.animateExit = false
                val logger = Logger2.instance
                logger.log("lnExit")
                val map = hashMapOf(
                    "gameid" to activity.gameId.toString(),
                    "packagename" to activity.gamePackageName
                )
                // Tracks the exit with the game id as a string plus the package name.
                EventTracker.trackEvent(EventCatalog.FLOATING_EXIT_CLICK, map)
                logger.log("onFloatingBallInterceptor ==null")
                val applicationContext: Context = activity.applicationContext
                // The game is relaunched by package name from the application context before the
                // floating activity finishes.
                com.google.gson.internal.MainJumpHelper.launchGame(applicationContext, activity.gamePackageName)
                activity.finish()
                return
            }
            15 -> {
                val fragment = context as LoginFragment
                // HideReturnsTransformationMethod means the password is currently shown, so this
                // branch masks it with the invisible icon; otherwise it reveals it with the
                // visible icon.
                if (fragment.binding.inputAccountPassword.transformationMethod is HideReturnsTransformationMethod) {
                    fragment.binding.inputAccountPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.binding.inputAccountPasswordEyes.setImageResource(R.drawable.icon_password_invisible)
                } else {
                    fragment.binding.inputAccountPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    fragment.binding.inputAccountPasswordEyes.setImageResource(R.drawable.icon_password_visible)
                }
                // Places the cursor after the last character, for example index 6 for a
                // six-character password.
                fragment.binding.inputAccountPassword.setSelection(fragment.binding.inputAccountPassword.text.toString().length)
                return
            }
            16 -> {
                val fragment = context as AccountPasswordFindFragment
                // Returns to the previous destination in the navigation back stack.
                fragment.findNavController().popBackStack()
                return
            }
            else -> {
                val activity = context as AppFileInfoActivity
                val viewModel = activity.viewModel
                // Settings open only after app file info has loaded successfully; any other state
                // shows a toast instead.
                if (viewModel.state.value.appFileInfo !is AsyncState.Success) {
                    Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent()
                    // The NEW_TASK flag, together with the application details action and a
                    // package URI for this app's own package, opens the system details page for
                    // this app.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }
                return
            }
        }
    }
}
