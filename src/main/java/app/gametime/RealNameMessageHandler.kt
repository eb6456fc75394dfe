/*
 * Turns messages posted to the real-name Handler into UI: real-name dialogs, the banned-user
 * dialog and the repeating dialog refresh. handleMessage logs each message, then picks a branch by
 * what. For the dialog cases it checks the type of obj and drops the message when it does not
 * match. For real-name data, the popup string chooses the dialog and its buttons. Both helpers are
 * extensions on RealNameLifecycle, so they read its callback and app directly.
 */
package app.gametime

import android.os.Handler
import android.os.Message
import app.floatball.UserBannedDialog
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import com.meta.box.R
import com.meta.box.data.model.UserBannedInfo
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.pandora.PandoraToggle
import realname.ClearRealNameAction
import realname.ClearRealNameData
import realname.RealNameDialog2
import realname.RealNameDisplayAction
import realname.RealNameGameDialog
import realname.RealNameGuideAction
import realname.RealNameUtils
import realname.RealNameWindows
import realname.ResetRealNameAction
import realname.ResetRealNameState
import realname.VirtualSimpleDialog

internal class RealNameMessageHandler(
    private val owner: RealNameLifecycle,
) : Handler.Callback {

    /**
     * Always returns false, so under the Handler.Callback contract the Handler's own handleMessage
     * still runs after this one.
     */
    override fun handleMessage(message: Message): Boolean {
        val handler = owner
        handler.echoMessage(message)
        when (message.what) {
            MSG_WHAT_SHOW_REAL_NAME -> {
                // A null or wrongly typed obj ends handling here without showing anything.
                val data = message.obj as? RealNameDisplayBean ?: return false
                handler.showRealNameDialog(data)
            }

            MSG_WHAT_REFRESH_DIALOG -> {
                RealNameWindows.refreshDialogs()
                // Removes every queued refresh before queuing one, so however many were posted,
                // only one stays pending and the 3000 ms cycle keeps running.
                handler.mHandler.removeMessages(MSG_WHAT_REFRESH_DIALOG)
                handler.mHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DIALOG, 3000)
            }

            MSG_WHAT_USER_BANNED -> {
                val info = message.obj as? UserBannedInfo ?: return false
                // Shown with the application from RealNameLifecycle as its context.
                UserBannedDialog(handler.metaApp, info).show()
            }

            else -> Unit
        }
        return false
    }

    private fun RealNameLifecycle.echoMessage(message: Message) {
        Logger2.d("real-name handleMessage what = ${message.what}")
    }

    private fun RealNameLifecycle.showRealNameDialog(bean: RealNameDisplayBean) {
        Logger2.d("real-name showRealName - bean = $bean")
        val listener = realNameCallback
        // A popup value not matched below shows nothing.
        when (bean.popup) {
            "patriarch_time_popup" -> {
                // Time-limit dialog: the quit button runs ResetRealNameState and the other button
                // runs ClearRealNameData.
                VirtualSimpleDialog(
                    VirtualSimpleDialog.DialogParams().apply {
                        title = RealNameUtils.getStringFromApp(R.string.real_name_time_limit)
                        titleVisible = true
                        content = bean.message
                        contentVisible = true
                        configureLeftButton(RealNameUtils.getStringFromApp(R.string.real_name_btn_quit))
                        leftAction = ResetRealNameState
                        configureRightButton(RealNameUtils.getStringFromApp(R.string.real_name_btn_patriarch))
                        rightAction = ClearRealNameData
                    },
                ).show()
            }

            "patriarch_game_popup" -> {
                // Game-limit dialog: it has the same labels as the time-limit one but swaps in
                // ClearRealNameAction on the left and ResetRealNameAction on the right.
                VirtualSimpleDialog(
                    VirtualSimpleDialog.DialogParams().apply {
                        title = RealNameUtils.getStringFromApp(R.string.real_name_game_limit)
                        titleVisible = true
                        content = bean.message
                        contentVisible = true
                        configureLeftButton(RealNameUtils.getStringFromApp(R.string.real_name_btn_quit))
                        leftAction = ClearRealNameAction
                        configureRightButton(RealNameUtils.getStringFromApp(R.string.real_name_btn_patriarch))
                        rightAction = ResetRealNameAction
                    },
                ).show()
            }

            "child_limit_popup" -> {
                Logger2.d("real-name RealNameVDialog")
                RealNameGameDialog(bean, listener).show()
            }

            "realname_popup" -> {
                // Read here only for the log line; the test below asks the repository again.
                val isRealLogin = RealNameUtils.repositoryLazy.value.isLoggedIn()
                val enableGuidePage = PandoraToggle.realNameLoginGuide
                Logger2.d("real-name showRealName - isRealLogin=$isRealLogin, guidePandora=$enableGuidePage")

                // The guide shows only when the user is logged out and the toggle is on; a
                // logged-in user with the toggle on gets RealNameGameDialog instead.
                if (!RealNameUtils.repositoryLazy.value.isLoggedIn() && PandoraToggle.realNameLoginGuide) {
                    EventTracker.trackEvent(EventCatalog.REAL_NAME_GUIDE_SHOW)
                    // Confirm runs RealNameGuideAction with the listener, and cancel runs
                    // RealNameDisplayAction with this bean and listener.
                    RealNameDialog2(
                        RealNameDialog2.DialogConfig().apply {
                            imageRes = R.drawable.icon_no_real_name_tips
                            title = RealNameUtils.getStringFromApp(R.string.real_name_guide_text)
                            showTitle = true
                            content = null
                            showContent = false
                            confirmText = RealNameUtils.getStringFromApp(R.string.real_name_guide_login)
                            showConfirm = true
                            confirmTextColorOrange = false
                            confirmColorRes = R.color.white
                            onConfirm = RealNameGuideAction(listener)
                            cancelText = RealNameUtils.getStringFromApp(R.string.real_name_guide_auth)
                            showCancel = true
                            showCancelButton = true
                            cancelColorRes = R.color.color_004B96
                            onCancel = RealNameDisplayAction(bean, listener)
                        },
                    ).show()
                } else {
                    RealNameGameDialog(bean, listener).show()
                }
            }
        }
    }

    companion object {
        // The account is banned in the game: UserBannedQueryTask's UserBannedInfo in Message.obj
        internal const val MSG_WHAT_USER_BANNED = 0

        // Shows the real-name dialog carried in Message.obj
        internal const val MSG_WHAT_SHOW_REAL_NAME = 4

        // Periodic refresh of the real-name windows
        internal const val MSG_WHAT_REFRESH_DIALOG = 0x5
    }
}
