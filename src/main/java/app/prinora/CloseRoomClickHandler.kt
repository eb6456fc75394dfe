/*
 * Handles a tap on the close-room control in the room settings screen. It logs a close-click
 * analytics event with parameters built from the fragment, then opens a confirmation dialog keyed
 * "CLOSE_ROOM" with localized title, confirm, description and cancel texts.
 */
package app.prinora

import android.view.View
import com.meta.box.R
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomDialogArgs
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import com.meta.box.util.extension.getString2
import app.analytics.EventCatalog
import app.analytics.EventTracker

class CloseRoomClickHandler(private val fragment: TSGameRoomSettingFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        EventTracker.trackWithBuilder(EventCatalog.ROOM_SETTING_CLOSE_CLICK, RoomSettingShareParams(fragment))
        // The unnamed true is passed by position among named arguments, so it must stay fifth.
        // RoomDialogConfirmClick reports the "CLOSE_ROOM" key back when the user confirms.
        val params = TSGameRoomDialogArgs(
            dialogKey = "CLOSE_ROOM",
            title = fragment.getString2(R.string.operate_ts_room_dialog_close_room_title),
            done = fragment.getString2(R.string.operate_ts_room_dialog_close_room_done),
            content = fragment.getString2(R.string.operate_ts_room_dialog_close_room_desc),
            true,
            cancel = fragment.getString2(R.string.operate_ts_room_dialog_close_room_cancel),
        )
        val tsGameRoomDialog = TSGameRoomDialog()
        tsGameRoomDialog.arguments = params.toBundle()
        tsGameRoomDialog.show(fragment.parentFragmentManager, "TSGameRoomDialog")
    }
}
