package app.ui.click

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.backup.BackupsDialog
import app.backup.BackupsSecondaryClickTracker
import app.backup.RestoreBackupsAction
import app.lifecycle4.FragmentResumeHelper
import app.util6.ToastUtil2
import com.meta.android.bobtail.ui.base.BaseActivity
import com.meta.android.bobtail.ui.view.AppDetailFullDialog
import com.meta.android.bobtail.ui.view.EndingPageView
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.ugc.UgcCommentBanDialog
import com.meta.box.ui.developer.DeveloperSelectDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.mgs.view.MgsTabLayout
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment
import realname.RechargeWarningDialog

/**
 * One listener type serves many click sites. kind picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> AuthRouter.handleClick(target as AuthRouter, v)
            1 -> BaseActivity.handleBottomActionClick(target as BaseActivity, v)
            2 -> AppDetailFullDialog.handlePrivacyClick(target as AppDetailFullDialog, v)
            3 -> EndingPageView.dispatchClick(target as EndingPageView, v)
            4 -> {
                val fragment = target as EditProfileFragment
                fragment.pickerView?.g()
                fragment.pickerView?.a()
            }
            5 -> (target as UgcCommentBanDialog).dismissAllowingStateLoss()
            6 -> {
                val dialog = target as DeveloperSelectDialog
                val text = dialog.binding.searchInput.text.toString()
                // An empty query restores the full data list. Otherwise only items passing the
                // match check are shown, and every item is cast to String.
                if (text.isEmpty()) {
                    dialog.adapter.setList(dialog.data)
                } else {
                    val list = ArrayList<Any?>()
                    for (item in dialog.data) {
                        if ((item as String).contains(text, false)) {
                            list.add(item)
                        }
                    }
                    dialog.adapter.setList(list)
                }
            }
            7 -> {
                val fragment = target as MetaVerseFragment
                fragment.metaKV.serverConfigStore.getKv().putString("key_mw_ds_version_env", "")
                fragment.binding.dsVersionText.setText("")
                ToastUtil2.showToastIfNotEmpty("DSVersion:清除成功")
            }
            8 -> {
                val dialog = target as BackupsDialog
                // Primary backups are searched before secondary ones, and the first checked entry
                // wins.
                val backups = dialog.primaryBackups.firstOrNull { it.checked }
                    ?: dialog.secondaryBackups.firstOrNull { it.checked }
                if (backups != null) {
                    val builder = SimpleDialogFragment.Builder(dialog)
                    builder.title("确认选择该备份?")
                    builder.content(null, false)
                    builder.leftBtn("返回", false, false)
                    builder.rightBtn("确认", true, 0)
                    builder.leftCallback = BackupsSecondaryClickTracker(dialog)
                    builder.rightCallback = RestoreBackupsAction(dialog, backups)
                    val activity = dialog.requireActivity()
                    builder.show(activity, "backups_confirm")
                }
                // The confirm click is tracked even when nothing is checked and no confirmation
                // dialog is shown.
                EventTracker.trackEvent(
                    EventCatalog.BACKUPS_CONFIRM_CLICK,
                    "button" to "confirm",
                    "fileID" to dialog.fileId,
                )
            }
            9 -> (target as MgsTabLayout).selectTab(MgsTabEnum.MY_FRIEND_TAB)
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val finishedCallback = target as (Boolean) -> Unit
                // The event is sent before the callback gets true, and the flag write runs after
                // the callback returns.
                EventTracker.trackEvent(EventCatalog.DOWNLOAD_FLOAT_CONFIRM)
                finishedCallback.invoke(true)
                ka.f_2.a("DOWNLOADING", false)
            }
            11 -> (target as AccountPasswordChangeVerifyFragment).findNavController().popBackStack()
            12 -> (target as RechargeWarningDialog).dismiss()
            else -> (target as FragmentResumeHelper).setActive(false)
        }
    }
}
