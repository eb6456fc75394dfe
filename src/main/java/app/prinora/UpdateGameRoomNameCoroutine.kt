/*
 * Sends the new room name, together with the existing room id and join flags, to the API and
 * handles each emitted result on the main thread. On failure it shows a toast and stops. On
 * success it logs an analytics event with the game id and name, pops the name screen, and returns
 * a TextItem under result_key_ts_room_name.
 */
package app.prinora

import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.TextItem
import com.meta.box.R
import com.meta.box.ui.detail.room2.TSGameRoomNameFragment
import com.meta.box.ui.detail.room2.TSGameRoomNameFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

suspend fun updateGameRoomNameCoroutine(fragment: TSGameRoomNameFragment, updateData: TSGameRoomNameFragmentArgs, newName: String) {
    fragment.viewModel.api.updateRoomSetting(updateData.roomId, newName, updateData.allowJoin, updateData.allowFriendJoin)
        .collect { result ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                if (!result.isSuccess) {
                    fragment.showToast(fragment.getString(R.string.operate_ts_room_toast_update_failed))
                    return@launch
                }

                val gameId = updateData.gameId.toString()
                val gameName = updateData.gameName

                EventTracker.trackWithBuilder(EventCatalog.TS_ROOM_NAME_UPDATE_SUCCESS) {
                    put("gameid", gameId)
                    put("gamename", gameName)
                }
                fragment.findNavController().popBackStack()
                // The name sent back is read from the edit field at this moment, not taken from
                // the newName parameter.
                val updateResult = TextItem(fragment.binding.etRoomName.text.toString())
                fragment.setFragmentResult("result_key_ts_room_name", updateResult.toBundle())
            }
        }
}
