/*
 * Implements the parent-help callback for the share dialog. showProgress and showIdentify only log
 * click events, with the wechat and qq buttons. dismissProgress and showPermissionDenied close the
 * dialog. showParentHelp shares the help page to WeChat or QQ and then closes the dialog.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.realname.IdentifyParentHelp
import share2.ShareUtil

class RealNameShareCallback(
    private val dialog: RealNameShareDialog,
) : IdentifyParentCallback {

    override fun showProgress() {
        // 分享标点
        EventTracker.trackEvent(
            EventCatalog.REAL_NAME_SHARE_CLICK,
            "source" to "normal",
            "button" to "wechat",
        )
    }

    override fun dismissProgress() {
        dialog.dismissAllowingStateLoss()
    }

    override fun showPermissionDenied() {
        dialog.dismissAllowingStateLoss()
    }

    override fun showIdentify() {
        // 分享标点
        EventTracker.trackEvent(
            EventCatalog.REAL_NAME_SHARE_CLICK,
            "source" to "normal",
            "button" to "qq",
        )
    }

    override fun showParentHelp(
        platform: String,
        help: IdentifyParentHelp,
    ) {
        // The subject is the constant "WX", so only a platform equal to "WX" picks WeChat. Any
        // other value, including an unknown one, shares to QQ.
        when ("WX") {
            platform -> ShareUtil.shareWechatFriend(
                dialog.requireActivity(),
                help.title,
                help.content,
                help.iconUrl,
                help.h5Url,
            )

            else -> ShareUtil.shareQqFriend(
                dialog.requireActivity(),
                help.title,
                help.content,
                help.iconUrl,
                help.h5Url,
            )

        }
        // The dialog is dismissed after sharing, whichever platform was chosen.
        dialog.dismissAllowingStateLoss()
    }
}
