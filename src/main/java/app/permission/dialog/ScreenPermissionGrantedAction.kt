/*
 * Handles a granted screen-recording permission. It logs an apply-result event tagged with the
 * SDK-storage source, then hands off to the activity's static screen-recording request.
 */
package app.permission.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.permission.GamePermissionActivity

/**
 * 申请屏幕录制权限被允许
 */
internal class ScreenPermissionGrantedAction(
    private val activity: GamePermissionActivity
) : ()->Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.PERMISSION_APPLY_RESULT,
            mapOf(
                "gameid" to activity.gameId,
                "result" to "通过",
                "apply_from" to "sdk存储",
            )
        )
        GamePermissionActivity.requestScreenRecord(activity)
    }
}
