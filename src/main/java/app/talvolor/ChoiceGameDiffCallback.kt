/*
 * Tells a list differ when two ChoiceGameInfo entries are the same item and whether their shown
 * fields changed, and marks a change to the status alone with a payload.
 */
package app.talvolor

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.choice.ChoiceGameInfo

class ChoiceGameDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {

    override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
        // Identity rests on id alone, so a changed name or icon counts as an update in place, not
        // a remove and insert.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
        // Only the four displayed fields are compared, so other fields may differ without causing
        // a rebind.
        return oldItem.displayName == newItem.displayName &&
                oldItem.iconUrl == newItem.iconUrl &&
                oldItem.rating == newItem.rating &&
                oldItem.subStatus == newItem.subStatus
    }

    /**
     * Returning null gives a full rebind, and a change of status alone gives a status-only rebind.
     */
    override fun getChangePayload(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Any? {
        return if (oldItem.subStatus != newItem.subStatus &&
                oldItem.displayName == newItem.displayName &&
                oldItem.iconUrl == newItem.iconUrl &&
                oldItem.rating == newItem.rating) "CHANGE_STATUS" else null
    }
}
