/*
 * Decides the outcome of joining a friend's game room by combining two checks: the repository's
 * can-join answer and the launcher's room status message. When both are clear, the success
 * callback gets the room id. Otherwise a warning dialog or a toast is shown on the main thread.
 */
package app.chat2

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.util6.ToastUtil2
import app.dalvato.MgsGameLauncher
import com.meta.box.ui.friend.conversation.FriendPlayedGameObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mgs.event.MgsState
import room.warning.GameRoomWarningDialog

class RoomStatusRequest(
    private val gameId: String,
    private val roomId: String?,
    private val context: Context,
    private val successCallback: (String?) -> Unit,
    private val observer: FriendPlayedGameObserver
) {
    suspend operator fun invoke() {
        // A null roomId is queried as an empty string. A null or empty result means the repository
        // raised no objection.
        val roomStatus = MgsState.mgsRepository.queryCanJoinRoom(gameId, roomId ?: "")
        val roomCheckMessage = MgsGameLauncher.resolveRoomStatus(context, gameId, roomId, checkStatus = true)
        val errorMessage = roomCheckMessage.first
        // If both checks are clear, the callback runs. If only the launcher message is set, the
        // dialog shows it. If the repository message is set, it is toasted whatever the launcher
        // said.
        if (errorMessage.isEmpty() && (roomStatus == null || roomStatus.isEmpty())) {
            // Unlike the other branches, this call is not wrapped in
            // withContext(Dispatchers.Main), so it runs on the caller's dispatcher.
            successCallback(roomId)
        } else if (roomStatus == null || roomStatus.isEmpty()) {
            withContext(Dispatchers.Main) {
                ShowDialogAction(observer, errorMessage)()
            }
        } else {
            withContext(Dispatchers.Main) {
                ShowToastAction(roomStatus)()
            }
        }
    }

    // 弹出房间状态提示
    class ShowToastAction(private val message: String) {
        operator fun invoke() {
            ToastUtil2.showToast(message)
        }
    }

    // 页面处于 RESUMED 状态时弹出房间警告弹窗
    class ShowDialogAction(
        private val observer: FriendPlayedGameObserver,
        private val message: String
    ) {
        operator fun invoke() {
            // The dialog is skipped unless the view is at least RESUMED, so a check that finishes
            // after the user has left shows nothing.
            if (observer.fragment.viewLifecycleOwner.lifecycle.currentState
                    .isAtLeast(Lifecycle.State.RESUMED)
            ) {
                GameRoomWarningDialog.show(observer.fragment.childFragmentManager, message)
            }
        }
    }
}
