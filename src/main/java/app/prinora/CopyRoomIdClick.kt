/*
 * Copies a room's ID to the system clipboard when tapped. It first logs a copy event tagged with
 * the room type, then hands the localized success text to the adapter's listener, if one is set.
 */
package app.prinora

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.ViewBindingHolder
import app.viewbinding.VipRoomBinding
import com.meta.box.R
import com.meta.box.data.model.game.room.TSGameRoom

class CopyRoomIdClick(
    private val room: TSGameRoom,
    private val holder: ViewBindingHolder<VipRoomBinding>,
    private val host: PrinoRaAdapter,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Private rooms are reported as type 2 and all others as 1. RoomTypeAnalyticsSender writes
        // this number into the "type" field.
        val roomType = if (room.private) 2 else 1
        EventTracker.trackWithBuilder(EventCatalog.ROOM_CODE_COPY_CLICK, RoomTypeAnalyticsSender(room, roomType))
        val context = holder.rootView.context
        val roomId = room.roomId
        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        systemService.setPrimaryClip(ClipData.newPlainText("", roomId))
        host.listener?.onRoomCodeCopied(holder.rootView.context.getString(R.string.copy_success))
    }
}
