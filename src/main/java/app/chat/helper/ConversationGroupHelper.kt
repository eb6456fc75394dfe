package app.chat.helper

import app.messaging.tencent.UnreadCountCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.coroutines.suspendCoroutine

/**
 * The named groups of conversations (such as "group_friend" and "group_stranger") that the
 * conversation lists filter by. Each group holds conversation ids as they were added; groups are
 * kept in memory for the process.
 */
object ConversationGroupHelper {

    private val groups = LinkedHashMap<String, LinkedHashSet<String>>()

    fun groupList(): List<String> = synchronized(groups) { ArrayList(groups.keys) }

    /**
     * A copy of the ids in group; empty when there is no such group.
     */
    fun getConversationIds(group: String): ArrayList<String> =
        synchronized(groups) { ArrayList(groups[group].orEmpty()) }

    /**
     * Creates group with the given ids, or adds them when it exists.
     */
    fun createGroup(group: String, conversationIds: List<String>) {
        synchronized(groups) { groups.getOrPut(group) { LinkedHashSet() }.addAll(conversationIds) }
    }

    /**
     * Adds the ids to an existing group; does nothing when the group does not exist or ids is null.
     */
    fun addConversationToGroup(conversationIds: List<String>?, group: String) {
        if (conversationIds == null) return
        synchronized(groups) { groups[group]?.addAll(conversationIds) }
    }

    fun removeConversationFromGroup(conversationIds: List<String>?, group: String) {
        if (conversationIds == null) return
        synchronized(groups) { groups[group]?.removeAll(conversationIds.toSet()) }
    }

    /**
     * The unread messages of the conversations in group, given to callback; 0 when the query
     * fails or the group is unknown.
     */
    suspend fun getUnreadMessageCountByFilter(group: String?, callback: ((Long) -> Unit)?) {
        val count = suspendCoroutine<Long> {
            V2TIMManager.getConversationManager().getConversationList(getConversationIds(group.orEmpty()), UnreadCountCallback(it))
        }
        callback?.invoke(count)
    }
}
