/*
 * Receives a fragment result that holds a TextItem as JSON. When the item's text is non-empty, it
 * stores that text as the settings fragment's room name and shows it in the room-name field.
 */
package app.prinora

import android.os.Bundle
import app.util6.TextItem
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import com.meta.box.util.GsonUtil
import timber.log.Timber

class RoomNameBundleHandler(val fragment: TSGameRoomSettingFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // The item travels as JSON stored under its class name.
        val name = TextItem::class.java.name
        // An empty bundle or a missing key yields null, which the empty-text check below turns
        // into an early return.
        val data = if (!bundle.isEmpty && bundle.containsKey(name)) {
            GsonUtil.gson.fromJson(bundle.getString(name, ""), TextItem::class.java)
        } else {
            null
        }
        Timber.d("ROOM_NAME:" + data?.text)
        if (data?.text.isNullOrEmpty()) return
        // The !! cannot throw, because the check above returns whenever data or its text is null.
        fragment.roomName = data!!.text
        fragment.binding.tvRoomNameValue.text = data.text
    }
}
