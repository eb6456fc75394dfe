/*
 * Shows the updated-protocol consent dialog and records its events. Declining finishes the host
 * activity. Agreeing stores the same update-agreement flag that MarkUpdateAgreedAction sets.
 */
package app.dialog.protocol

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.ui.dialog.SimpleDialogFragment

class ShowUpdateDialogAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        //打开不同意和同意两个按钮选项弹框的事件
        EventTracker.trackEvent(EventCatalog.UPDATE_PROTOCOL_SHOW)
        SimpleDialogFragment.Builder(fragment).apply {
            stateImgRes = R.drawable.icon_real_account_logout_tips
            setContent(fragment.getString(R.string.update_protocol_title_second).format(fragment.getString(R.string.app_name)), true)
            // The title is emptied and hidden, and the formatted content string carries the
            // message.
            title = ""
            showTitle = false
            setLeftButton("不同意", true)
            leftCallback = {
                //点击不同意的事件
                EventTracker.trackEvent(EventCatalog.UPDATE_PROTOCOL_DISAGREE)
                // 关闭当前页面
                fragment.activity?.finish()
            }
            setRightButton("同意并继续")
            rightCallback = {
                //点击同意并继续
                EventTracker.trackEvent(EventCatalog.UPDATE_PROTOCOL_AGREE)
                ProtocolHelper.settings().localKvStore.mmkv.putBoolean("key_update_protocol_agree", true)
            }
        }.show()

    }
}
