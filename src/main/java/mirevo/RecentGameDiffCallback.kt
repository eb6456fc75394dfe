/*
 * Tells DiffUtil that two entries are the same game when gameId matches, and unchanged when name,
 * lastPlayTime and serverTime all match. A change to any other field alone, such as duration or
 * iconUrl, does not rebind the row.
 */
package mirevo

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.MyGameInfoEntity

class RecentGameDiffCallback : DiffUtil.ItemCallback<MyGameInfoEntity>() {

    override fun areItemsTheSame(
        oldItem: MyGameInfoEntity,
        newItem: MyGameInfoEntity
    ): Boolean {
        return oldItem.gameId == newItem.gameId
    }

    override fun areContentsTheSame(
        oldItem: MyGameInfoEntity,
        newItem: MyGameInfoEntity
    ): Boolean {
        return oldItem.name == newItem.name
                && oldItem.lastPlayTime == newItem.lastPlayTime
                && oldItem.serverTime == newItem.serverTime
    }
}
