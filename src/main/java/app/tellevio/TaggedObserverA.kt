/*
 * LiveData observer that routes values by tag: 0 sets a TelleVioViewModel member list, 1 sets a
 * ConversationViewModel unread count, and any other tag calls requestRepair on a RepairScene,
 * ignoring the value; an owner of the wrong type makes the cast throw.
 */
package app.tellevio

import androidx.lifecycle.Observer
import com.meta.box.data.model.privilege.MemberInfo
import conversation.ConversationViewModel
import app.editor.RepairScene

class TaggedObserverA(private val owner: Any, private val tag: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (tag) {
            0 -> (owner as TelleVioViewModel).memberList.value = value as List<MemberInfo>?
            1 -> (owner as ConversationViewModel).unreadCount.value = value as Long?
            else -> (owner as RepairScene).requestRepair()
        }
    }
}
