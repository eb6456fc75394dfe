/*
 * Handles a denied screen-recording permission. It logs an apply-result event tagged with the
 * SDK-storage source, shows a failure toast, and then finishes the activity.
 */
package app.permission.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.ui.permission.GamePermissionActivity

/**
 * 申请屏幕录制权限被拒绝
 */
internal class ScreenPermissionDeniedAction(
    private val activity: GamePermissionActivity
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.PERMISSION_APPLY_RESULT,
            mapOf(
                "gameid" to activity.gameId,
                "result" to "拒绝",
                "apply_from" to "sdk存储",
            )
        )
        ToastUtil2.showToastIfNotEmpty("权限获取失败，无法录屏")
        activity.finish()
    }
}
