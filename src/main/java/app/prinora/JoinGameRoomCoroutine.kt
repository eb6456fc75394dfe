/*
 * Checks a room's status before it is joined, then either passes the room ID to
 * TSGameRoomFragment.notifyResult or shows an error dialog. run collects the status flow, so it
 * must be called from a coroutine and suspends until that flow ends.
 */
package app.prinora

import androidx.lifecycle.Lifecycle
import com.meta.box.R
import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomDialogArgs
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.util.extension.getString2

class JoinGameRoomCoroutine(private val fragment: TSGameRoomFragment, private val room: TSGameRoom) {

    suspend fun run() {
        fragment.viewModel.api.getGameRoomStatus(room.roomId, null).collect { state ->
            val data = state.data
            if (state.isSuccess && data != null) {
                val errorCodeWithMessage = data.getErrorInfo()
                // When the pair's first value is true, the room ID is passed on. Otherwise its
                // second value is used as the string resource for the dialog title.
                if (errorCodeWithMessage.first) {
                    TSGameRoomFragment.notifyResult(fragment, room.roomId)
                } else {
                    // The dialog is shown only while the fragment's view is at least RESUMED; in
                    // any other state the error is dropped.
                    if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        val params = TSGameRoomDialogArgs(
                            dialogKey = "JOIN_ROOM",
                            title = fragment.getString2(errorCodeWithMessage.second),
                            done = fragment.getString2(R.string.operate_ts_room_dialog_leave)
                        )
                        TSGameRoomDialog().apply {
                            arguments = params.toBundle()
                            show(fragment.parentFragmentManager, "TSGameRoomDialog")
                        }
                    }
                }
            } else {
                // A failed lookup, or one without data, still passes the room ID on.
                TSGameRoomFragment.notifyResult(fragment, room.roomId)
            }
        }
    }
}
