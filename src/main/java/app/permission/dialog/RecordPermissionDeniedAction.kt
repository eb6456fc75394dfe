/*
 * Handles a denied record-audio permission. It logs an apply-result event with the activity's game
 * id, shows a failure toast, and then finishes the activity.
 */
package app.permission.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.ui.permission.GamePermissionActivity

/**
 * 录音权限拒绝回调
 */
internal class RecordPermissionDeniedAction(
    private val activity: GamePermissionActivity
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.PERMISSION_APPLY_RESULT,
            mapOf(
                "gameid" to activity.gameId,
                "result" to "拒绝",
                "apply_from" to "开启录音",
            )
        )
        ToastUtil2.showToastIfNotEmpty("权限获取失败，无法开启录制声音功能")
        activity.finish()
    }
}
