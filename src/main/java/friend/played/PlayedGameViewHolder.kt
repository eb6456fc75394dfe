/*
 * Holds a user head binding for one RecyclerView row, and reads context from the bound root once,
 * on first use.
 */
package friend.played

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.UserHeadBinding

class PlayedGameViewHolder(
    val binding: UserHeadBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context by lazy {
        binding.root.context
    }
}
