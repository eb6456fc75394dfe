/*
 * Opens the modify real-name prompt: it stops with a toast when modification is disallowed, takes
 * the dialog text from public config entry 1226, and shows a two-button dialog whose right button
 * runs ShowClearRealNameDialogAction.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.realname.RealNameFragment
import com.meta.box.util.GsonUtil
import app.util6.ToastUtil2

class ModifyRealNameClickHandler(
    private val fragment: RealNameFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val autoInfo = fragment.viewModel.realNameAutoInfoLiveData.value
        // Only an explicit false blocks; null auto-info or a null allowModify lets the flow
        // continue.
        if (autoInfo?.allowModify == false) {
            ToastUtil2.showToastIfNotEmpty("修改次数已到达上限")
            return
        }

        val tTaiInteractor = fragment.userInteractor.value
        val configs = tTaiInteractor.publicConfigs.value
        // config entry carrying the modify dialog text
        val config = configs?.find { it.id == 1226 }
        val message = config?.value

        val content = when {
            // The built-in text is used both when the config value is null or empty and when the
            // "message" lookup in that value returns null.
            !message.isNullOrEmpty() ->
                GsonUtil.getStringByKey("message", message)
                    ?: "1. 点击修改后，当前实名认证信息会被清除\n2. 实名认证信息每90天仅有一次修改机会"

            else ->
                "1. 点击修改后，当前实名认证信息会被清除\n2. 实名认证信息每90天仅有一次修改机会"
        }

        SimpleDialogFragment.Builder(fragment).apply {
            setTitle("🤗")
            titleSize = 33f
            setContent(content)
            setLeftButton("取消")
            setRightButton("修改")
            rightCallback = ShowClearRealNameDialogAction(fragment)
            setLeftCallback(TrackExitAction)
        }.show()

        EventTracker.trackEvent(EventCatalog.SHOW_MODIFY_DIALOG)
    }
}
