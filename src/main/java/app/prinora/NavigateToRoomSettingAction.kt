/*
 * Builds arguments for the room-name screen from the settings fragment's own navigation arguments
 * and navigates there with them. A room name already stored on the fragment takes precedence over
 * the one the screen was opened with, so an edited name is carried forward.
 */
package app.prinora

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.detail.room2.TSGameRoomNameFragmentArgs
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment

class NavigateToRoomSettingAction(val fragment: TSGameRoomSettingFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val navArgs = fragment.args
        val gameId = navArgs.gameId
        val roomName = fragment.roomName ?: navArgs.roomName
        val allowJoin = navArgs.allowJoin
        val allowFriendJoin = navArgs.allowFriendJoin
        val gameName = navArgs.gameName
        val roomId = navArgs.roomId
        // The arguments are positional, so reordering them could silently swap values of the same
        // type, such as the two join flags.
        val pushedArgs = TSGameRoomNameFragmentArgs(gameId, gameName, roomId, roomName, allowJoin, allowFriendJoin)
        fragment.findNavController().navigate(R.id.operatePrinoRaSettingRoomName, pushedArgs.toBundle())
    }
}
