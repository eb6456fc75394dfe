/*
 * Paging adapter for a row of games friends have played. Each item shows the friend's avatar, a
 * shortened name and a shortened game name, and a tap passes the item to itemClickListener.
 * PlayedGameDiffCallback decides which items are the same and when their contents have changed.
 */
package friend.played

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.UserHeadBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.home.friend.FriendPlayedGame
import com.meta.box.util.extension.setClickListener

class FriendPlayedGameAdapter : PagingDataAdapter<FriendPlayedGame, RecyclerView.ViewHolder>(
    PlayedGameDiffCallback
) {

    var itemClickListener: ((FriendPlayedGame) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder only ever creates
        // PlayedGameViewHolder. A null item, which paging returns for placeholders, leaves the
        // holder's earlier content in place.
        val playedGameViewHolder = holder as PlayedGameViewHolder
        getItem(position)?.let { playedGame ->
            with(playedGameViewHolder.binding) {
                root.setClickListener {
                    itemClickListener?.invoke(playedGame)
                }

                Glide.with(playedGameViewHolder.context)
                    .load(playedGame.avatar)
                    .into(this.ivUserHead)
                val userNameLimit = 3
                val gameNameLimit = 3
                // A name longer than limit + 1 is cut to limit characters plus an ellipsis:
                // "Alexander" (9 characters) becomes "Ale...". A 4-character name stays whole,
                // because cutting it would not make it shorter.
                this.tvUserName.text = if (playedGame.name.length > (userNameLimit + 1)) {
                    "${playedGame.name.substring(0, userNameLimit)}..."
                } else {
                    playedGame.name
                }
                this.tvGameName.text = if (playedGame.gameName.length > (gameNameLimit + 1)) {
                    "${playedGame.gameName.substring(0, gameNameLimit)}..."
                } else {
                    playedGame.gameName
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UserHeadBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_friend_played_game, parent, false
            )
        )
        return PlayedGameViewHolder(binding)
    }
}
