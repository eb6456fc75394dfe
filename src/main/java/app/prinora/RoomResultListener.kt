/*
 * Handles a fragment result that decodes to a FlagItem. A true flag makes the room fragment's view
 * model reload rooms for its game and current search mode.
 */
package app.prinora

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.util6.FlagItem
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.launch

class RoomResultListener(val fragment: TSGameRoomFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        // The item travels as JSON stored under its class name.
        val name = FlagItem::class.java.name
        // A missing key or an empty bundle gives null, which is handled like a false flag, so
        // nothing reloads.
        val item = if (!result.isEmpty && result.containsKey(name)) {
            GsonUtil.gson.fromJson(result.getString(name, ""), FlagItem::class.java)
        } else {
            null
        }
        if (item != null && item.flag) {
            fragment.viewModel.loadRooms(fragment.gameId, fragment.searchMode)
        }
    }
}
