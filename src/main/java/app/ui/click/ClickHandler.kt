/*
 * Routes clicks from several screens through one View.OnClickListener, picking the action by an
 * integer kind. Kind 7 clears a stored DS version setting and its text field. Kind 8 asks for
 * confirmation of a checked backup and logs the click. Kind 10 reports a download float
 * confirmation and hides the downloading float view. Kind 11 navigates back and kind 12 dismisses
 * a dialog, and any other kind does nothing.
 */
package app.ui.click

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.backup.AutoBackupsDialog
import app.backup.BackupsSecondaryClickTracker
import app.backup.RestoreBackupsAction
import floatwindow2.FloatViewRegistry
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.developer.MetaVerseFragment
import app.util6.ToastUtil2
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment
import realname.RechargeWarningDialog

/**
 * One listener type serves many click sites. kind picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException. The other kinds, which nothing
 * creates, stand in ClickHandlerUncalled.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            7 -> {
                val fragment = target as MetaVerseFragment
                // Stores an empty string rather than removing the key, then empties the edit text
                // so the field matches the stored value.
                fragment.settingsKv.serverConfigStore.getKv().putString("key_mw_ds_version_env", "")
                fragment.binding.etReplaceDsVersion.setText("")
                ToastUtil2.showToastIfNotEmpty("DSVersion:清除成功")
            }
            8 -> {
                val dialog = target as AutoBackupsDialog
                // System backups are searched first, so a checked system entry wins over a checked
                // timed one.
                val backups = dialog.systemBackups.firstOrNull { it.checked }
                    ?: dialog.timingBackups.firstOrNull { it.checked }
                // With nothing checked no dialog is shown, yet the confirm click below is still
                // tracked.
                if (backups != null) {
                    val builder = SimpleDialogFragment.Builder(dialog)
                    builder.setTitle("确认选择该备份?")
                    builder.setContent(null, false)
                    builder.setLeftButton("返回", leftLightBackground = false)
                    builder.setRightButton("确认", rightLightBackground = true, rightTextColor = 0)
                    // Both callbacks hold the dialog, and only the right one receives the chosen
                    // backup.
                    builder.leftCallback = BackupsSecondaryClickTracker(dialog)
                    builder.rightCallback = RestoreBackupsAction(dialog, backups)
                    val activity = dialog.requireActivity()
                    builder.showInActivity(activity, "backups_confirm")
                }
                EventTracker.trackEvent(
                    EventCatalog.BACKUPS_CONFIRM_CLICK,
                    "button" to "confirm",
                    "fileID" to dialog.fileId,
                )
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val finishedCallback = target as (Boolean) -> Unit
                EventTracker.trackEvent(EventCatalog.DOWNLOAD_FLOAT_CONFIRM)
                // The callback runs with true before the downloading float view is hidden.
                finishedCallback.invoke(true)
                FloatViewRegistry.updateVisibility("DOWNLOADING", false)
            }
            11 -> (target as AccountPasswordChangeVerifyFragment).findNavController().popBackStack()
            12 -> (target as RechargeWarningDialog).dismiss()
        }
    }
}
