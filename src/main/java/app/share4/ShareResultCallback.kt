/*
 * Adapts a two-argument function call into QQShareCallbackActivity.postShareResult, passing the
 * held activity with the flag and result.
 */
package app.share4

import com.meta.box.ui.mgs.invite.QQShareCallbackActivity

class ShareResultCallback(
    val activity: QQShareCallbackActivity
) : Function2<Boolean, Any?, Unit> {
    override fun invoke(
        flag: Boolean,
        result: Any?
    ) {
        QQShareCallbackActivity.postShareResult(activity, flag, result)
    }
}
