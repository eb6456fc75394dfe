/*
 * Edit handler for the real-name dialog. When saved info forbids changes it only toasts. Otherwise
 * it shows a confirmation dialog, using text from remote config or a built-in fallback, and logs
 * that it was shown. Confirming goes to ConfirmClearDialogAction and cancelling to
 * RealNameTrackAction.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.realname.RealNameDialogFragment
import com.meta.box.util.GsonUtil

class RealNameEditClick(private val fragment: RealNameDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = fragment
        val modifyLimit = fragment.viewModel.realNameAutoInfoLiveData.value
        // Only an explicit false blocks editing; null info, or allowModify true or null, goes on
        // to the dialog.
        if (modifyLimit?.allowModify == false) {
            ToastUtil2.showToastIfNotEmpty("修改次数已到达上限")
        } else {
            val taiInteractor: TTaiInteractor = fragment.interactor
            // Remote config entry 1226 holds the confirmation text as JSON
            val raw = taiInteractor.publicConfigs.value
                ?.find { it.id == 1226 }
                ?.value
            // The built-in text is used both when the config entry is missing or empty and when
            // its JSON has no message key.
            val message = if (!raw.isNullOrEmpty()) {
                GsonUtil.getStringByKey(
                    "message",
                    raw
                ) ?: "1. 点击修改后，当前实名认证信息会被清除\n2. 实名认证信息每90天仅有一次修改机会"
            } else {
                "1. 点击修改后，当前实名认证信息会被清除\n2. 实名认证信息每90天仅有一次修改机会"
            }
            val builder = SimpleDialogFragment.Builder(fragment)
            builder.setTitle("🤗")
            builder.titleSize = 33f
            builder.setContent(message)
            builder.setLeftButton("取消")
            builder.setRightButton("修改")
            builder.rightCallback = ConfirmClearDialogAction(fragment)
            builder.setLeftCallback(RealNameTrackAction)
            builder.show()
            EventTracker.trackEvent(EventCatalog.identificationEditDialogShow)
        }
    }
}
