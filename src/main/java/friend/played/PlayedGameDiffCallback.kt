/*
 * Tells DiffUtil whether two FriendPlayedGame items match by comparing all eight fields, for both
 * identity and contents. Because identity uses the full comparison, a change to any field makes
 * the old and new entries count as different items rather than one updated item.
 */
package friend.played

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.home.friend.FriendPlayedGame

object PlayedGameDiffCallback : DiffUtil.ItemCallback<FriendPlayedGame>() {

    override fun areItemsTheSame(oldItem: FriendPlayedGame, newItem: FriendPlayedGame): Boolean {
        return oldItem.compareContent(newItem)
    }

    override fun areContentsTheSame(
        oldItem: FriendPlayedGame,
        newItem: FriendPlayedGame
    ): Boolean {
        return oldItem.compareContent(newItem)
    }

    private fun FriendPlayedGame.compareContent(new: FriendPlayedGame): Boolean {
        if (avatar != new.avatar) return false
        if (name != new.name) return false
        if (uuid != new.uuid) return false
        if (gameId != new.gameId) return false
        if (gameName != new.gameName) return false
        if (gamePkg != new.gamePkg) return false
        if (roomId != new.roomId) return false
        if (gameIcon != new.gameIcon) return false
        return true
    }
}
