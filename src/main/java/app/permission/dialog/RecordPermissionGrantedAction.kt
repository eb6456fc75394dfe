/*
 * Handles a granted record-audio permission. It logs an apply-result event, turns the game's
 * record switch on, and then asks the activity to start screen recording.
 */
package app.permission.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.permission.GamePermissionActivity
import media.ScreenRecordUtils

/**
 * 录音权限通过回调
 */
internal class RecordPermissionGrantedAction(
    private val activity: GamePermissionActivity
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.PERMISSION_APPLY_RESULT,
            mapOf(
                "gameid" to activity.gameId,
                "result" to "通过",
                "apply_from" to "开启录音",
            )
        )
        // The switch is set before the screen-recording request starts.
        ScreenRecordUtils.updateRecordSwitch(activity.gameId, true)
        GamePermissionActivity.requestScreenRecord(activity)
    }
}
