package app.mgs.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import org.koin.core.context.GlobalContext

/**
 * Shown by its one caller,
 * app.mgs.AddFriendClickHandler (the "join room" label of an in-game chat with a friend who is
 * playing): it asks whether to join the friend's room ([isInRoom]: the player leaves their own
 * room), and on confirm starts the friend's game into that room the way an accepted room invite
 * does (MgsConversationView.onItemClick, DallaVelInteractor.launchGame).
 */
class ConfirmDialog(
    private val friendInfo: FriendInfo,
    private val activity: Activity,
    private val gameInfo: MetaAppInfoEntity?,
    isInRoom: Boolean,
) : AlertDialog(activity) {

    init {
        val name = friendInfo.remark.takeUnless { it.isNullOrEmpty() } ?: friendInfo.name.orEmpty()
        setMessage(
            activity.getString(
                if (isInRoom) R.string.mgs_join_friend_room_leave_confirm else R.string.mgs_join_friend_room_confirm,
                name
            )
        )
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.dialog_confirm)) { dialog, _ ->
            dialog.dismiss()
            joinFriendRoom()
        }
    }

    private fun joinFriendRoom() {
        val gameStatus = friendInfo.status?.gameStatus ?: return
        val room = gameStatus.room
        GlobalContext.get().get<DallaVelInteractor>().launchGame(
            activity = activity,
            fragment = null,
            inviteRoomId = room?.roomIdFromCp,
            packageName = gameStatus.packageName,
            gameId = gameStatus.gameId,
            roomInfo = room?.let {
                MgsBriefRoomInfo(
                    memberCount = it.memberCount ?: 0,
                    roomIdFromCp = it.roomIdFromCp,
                    roomLimit = it.roomLimit ?: 0,
                    roomName = it.roomName,
                    roomShowNum = it.roomShowNum,
                    roomState = it.roomState ?: 0,
                    roomTags = it.roomTags,
                )
            },
            fromUuid = friendInfo.uuid,
            inviterPkg = gameInfo?.packageName,
            inviterId = gameInfo?.id?.toString(),
            isFromInGames = true,
            categoryId = 8006
        )
    }
}
