/*
 * DiffUtil callback for SystemMessage lists, where identity is msgId plus contentType and equality
 * checks displayed fields. The payload lists which parts changed as integer codes from 1 to 9.
 */
package conversation

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.im.SystemMessage
import com.meta.box.util.extension.valueOrNull

/**
 * 系统消息差异比较（服务类型、时间、消息内容）
 */
class SystemMessageDiffCallback : DiffUtil.ItemCallback<SystemMessage>() {

    override fun areItemsTheSame(oldItem: SystemMessage, newItem: SystemMessage): Boolean {
        // A message whose msgId stays the same but whose contentType changes counts as a different
        // item, so DiffUtil removes and reinserts it rather than rebinding it.
        return oldItem.msgId == newItem.msgId && oldItem.contentType == newItem.contentType
    }

    override fun areContentsTheSame(oldItem: SystemMessage, newItem: SystemMessage): Boolean {
        // A false result here is what leads DiffUtil to ask getChangePayload for a partial-update
        // payload for the pair.
        return oldItem.content == newItem.content
                && oldItem.additionalValue == newItem.additionalValue
                && oldItem.fromIcon == newItem.fromIcon
                && oldItem.fromName == newItem.fromName
                && oldItem.sendTime == newItem.sendTime
                && oldItem.subGroup == newItem.subGroup
                && oldItem.linkValue == newItem.linkValue
    }

    override fun getChangePayload(oldItem: SystemMessage, newItem: SystemMessage): Any? {
        // The lazy delegate builds the list only when the first difference is added, so a pair
        // with no differences never creates one.
        val resultLazy = lazy(NewListProvider)
        val result by resultLazy
        if (oldItem.fromName != newItem.fromName) {
            result.add(1)
        }
        if (oldItem.fromIcon != newItem.fromIcon) {
            result.add(2)
        }
        // For example, a pair that differs only in sendTime and content.image produces the payload
        // [3, 6].
        if (oldItem.sendTime != newItem.sendTime) {
            result.add(3)
        }
        if (oldItem.content.title != newItem.content.title) {
            result.add(4)
        }
        if (oldItem.content.content != newItem.content.content) {
            result.add(5)
        }
        if (oldItem.content.image != newItem.content.image) {
            result.add(6)
        }
        // Additional value and type share code 7, just as link type and link value share code 9
        // below, so one rebind step covers each pair.
        if (oldItem.additionalValue != newItem.additionalValue
            || oldItem.additionalType != newItem.additionalType) {
            result.add(7)
        }
        if (oldItem.subGroup?.listIcon != newItem.subGroup?.listIcon) {
            result.add(8)
        }
        if (oldItem.linkType != newItem.linkType
            || oldItem.linkValue != newItem.linkValue) {
            result.add(9)
        }
        return resultLazy.valueOrNull()
    }
}
