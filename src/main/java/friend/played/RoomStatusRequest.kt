/*
 * Checks whether a room can be joined, then either passes the password on or tells the user why it
 * can't. requestRoomStatus runs the repository's join warning check and then MgsGameLauncher's
 * room status check. onResult receives the password only when both come back empty. A warning is
 * toasted on the main thread; otherwise a warning dialog is shown while the holder's lifecycle is
 * at least resumed.
 */
package friend.played

import androidx.lifecycle.Lifecycle
import app.dalvato.MgsGameLauncher
import app.util6.ToastUtil2
import com.meta.box.data.model.game.GameRoomStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mgs.event.MgsState
import room.warning.GameRoomWarningDialog

class RoomStatusRequest(private val roomId: String,private val password:String?,private val owner:FriendPlayedGameViewHolder,private val onResult:(String?) -> Unit){

    suspend fun requestRoomStatus(){
        // A null password goes to the join query as an empty string but is passed unchanged to
        // resolveRoomStatus and onResult.
        val pkg = password ?: ""
        val repo = MgsState.mgsRepository
        val warnMsg = repo.queryCanJoinRoom(roomId, pkg)

        val result: Pair<String, GameRoomStatus?> = MgsGameLauncher.resolveRoomStatus(owner.context, roomId, password, true)
        val resultMsg = result.first

        if (warnMsg.isNullOrEmpty() && resultMsg.isEmpty()){
            onResult(password)
        }else if (!warnMsg.isNullOrEmpty()){
            withContext(Dispatchers.Main) {
                ToastUtil2.showToastIfNotEmpty(warnMsg)
            }
        }else{
            //房间不可用，提示用户
            withContext(Dispatchers.Main) {
                val lc = checkNotNull(owner.lifecycleRegistry)

                if (lc.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    GameRoomWarningDialog.show(
                        owner.fragmentManager,
                        resultMsg
                    )
                }
            }
        }
    }
}
