/*
 * Tells DiffUtil how to match creation items and which parts of a card changed, giving Int codes
 * that the adapter's payload bind understands.
 */
package editor.create

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.editor.EditorCreationShowInfo

class EditorCreationDiffCallback : DiffUtil.ItemCallback<EditorCreationShowInfo>() {

    /**
     * Always false, so every matched pair counts as changed and getChangePayload decides the work.
     * An empty list from it makes the adapter skip the rebind.
     */
    override fun areContentsTheSame(oldItem: EditorCreationShowInfo, newItem: EditorCreationShowInfo): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: EditorCreationShowInfo, newItem: EditorCreationShowInfo): Boolean {
        // Identity is the draft fileId when the old item is a draft, otherwise the ugc id,
        // otherwise true. So two items with neither count as the same item.
        return if (oldItem.draftInfo != null) {
            oldItem.draftInfo?.jsonConfig?.fileId == newItem.draftInfo?.jsonConfig?.fileId
        } else if (oldItem.ugcInfo != null) {
            oldItem.ugcInfo?.id == newItem.ugcInfo?.id
        } else {
            true
        }
    }

    override fun getChangePayload(oldItem: EditorCreationShowInfo, newItem: EditorCreationShowInfo): Any? {
        val list = mutableListOf<Int>()
        if (oldItem.hasAvailableUgcGame() != newItem.hasAvailableUgcGame() ||
            oldItem.hasLocalGame() != newItem.hasLocalGame()
        ) {
            list.add(1)
        }
        if (oldItem.draftInfo?.auditStatusDesc != newItem.draftInfo?.auditStatusDesc) {
            list.add(2)
        }
        if (oldItem.gameName != newItem.gameName
            || oldItem.showTime != newItem.showTime
            || oldItem.gameBanner != newItem.gameBanner
        ) {
            list.add(3)
        }
        return list
    }
}
