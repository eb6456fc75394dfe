/*
 * Navigates from a TSGameRoomFragment to the operatePrinoRaSetting destination. It hands over the
 * game and room identity and both join permissions through TSGameRoomSettingFragmentArgs.toBundle,
 * so the bundle keys are the ones that Args class reads.
 */
package app.navigation

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragmentArgs

object PrinoRaSettingNavigator {

    fun navigateToPrinoRaSetting(
        fragment: TSGameRoomFragment,
        gameId: Long,
        gameName: String?,
        roomId: String,
        roomName: String,
        isAllowJoinRoom: Boolean,
        isAllowFriendJoinRoom: Boolean,
    ) {
        // A null gameName is sent as an empty string through orEmpty.
        fragment.findNavController().navigate(
            R.id.operatePrinoRaSetting,
            TSGameRoomSettingFragmentArgs(
                gameId = gameId,
                gameName = gameName.orEmpty(),
                roomId = roomId,
                roomName = roomName,
                allowJoin = isAllowJoinRoom,
                allowFriendJoin = isAllowFriendJoinRoom,
            ).toBundle(),
        )
    }
}
