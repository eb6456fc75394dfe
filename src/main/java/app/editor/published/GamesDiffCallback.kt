/*
 * DiffUtil matches games by id and treats them as unchanged only when the objects are equal, so an
 * edited game is rebound in place.
 */
package app.editor.published

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.editor.UgcGameInfo

class GamesDiffCallback : DiffUtil.ItemCallback<UgcGameInfo.Games>() {

    override fun areContentsTheSame(oldItem: UgcGameInfo.Games, newItem: UgcGameInfo.Games): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: UgcGameInfo.Games, newItem: UgcGameInfo.Games): Boolean {
        return oldItem.id == newItem.id
    }
}
