/*
 * DiffUtil callback for system message groups that treats items with the same group id as the same
 * item. Contents compare icon, title, last message preview, unread count and tags. When contents
 * differ, the payload lists which of those fields changed.
 */
package conversation

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.im.SystemMessageGroup
import com.meta.box.util.extension.valueOrNull

class SystemMessageGroupDiffCallback : DiffUtil.ItemCallback<SystemMessageGroup>() {

    override fun areItemsTheSame(oldItem: SystemMessageGroup, newItem: SystemMessageGroup): Boolean {
        return oldItem.groupId == newItem.groupId
    }

    override fun areContentsTheSame(oldItem: SystemMessageGroup, newItem: SystemMessageGroup): Boolean {
        return oldItem.icon == newItem.icon
                && oldItem.title == newItem.title
                && oldItem.lastMsgSimple == newItem.lastMsgSimple
                && oldItem.unread == newItem.unread
                && oldItem.tags == newItem.tags
    }

    override fun getChangePayload(oldItem: SystemMessageGroup, newItem: SystemMessageGroup): Any? {
        // Created only when some field differs
        val payloads = lazy { ArrayList<Int>() }
        if (oldItem.icon != newItem.icon) {
            payloads.value.add(1)
        }
        if (oldItem.title != newItem.title) {
            payloads.value.add(2)
        }
        if (oldItem.lastMsgSimple != newItem.lastMsgSimple) {
            payloads.value.add(3)
        }
        if (oldItem.unread != newItem.unread) {
            payloads.value.add(4)
        }
        if (oldItem.tags != newItem.tags) {
            payloads.value.add(5)
        }
        // Returns null when nothing differs, otherwise codes in check order (1 icon, 2 title, 3
        // preview, 4 unread, 5 tags); a new title and unread count give [2, 4].
        return payloads.valueOrNull()
    }
}
