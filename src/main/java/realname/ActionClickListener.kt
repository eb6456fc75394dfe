/*
 * Handles a click on a real-name dialog's action button: it closes every real-name dialog, also
 * reports the real-name result when source is 1 and isLaterButtonAction() is false, then records
 * the click.
 */
package realname

import android.view.View

class ActionClickListener(private val content: RealNameDialogContent) : Function1<View,Unit> {

    override fun invoke(v: View) {
        // source 为 1 时根据检测结果决定是否额外通知
        if (content.bean.source == 1
        ) {
            if (AlipayInstallChecker.isLaterButtonAction()) {
                RealNameWindows.dismissAllDialogs()
            } else {
                RealNameWindows.dismissAllDialogs()
                RealNameWindows.notifyRealNameResult()
            }
        } else {
            RealNameWindows.dismissAllDialogs()
        }
        // The tracked text is the bean's message, replaced by "later" only when source is 1 and
        // isLaterButtonAction() holds, matching the branch above that skips the result
        // notification.
        var trackContent =
            content.bean.message
        if (content.bean.source == 1
        ) {
            if (AlipayInstallChecker.isLaterButtonAction()) {
                trackContent = "later"
            }
        }
        RealNameDialogContent.trackClick(content, 1, trackContent)
    }
}
