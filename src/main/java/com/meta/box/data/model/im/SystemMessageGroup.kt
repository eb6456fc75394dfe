/*
 * Summary of a message group with its icon, title, unread count and optional subgroups and tags.
 */
package com.meta.box.data.model.im

data class SystemMessageGroup(
    val groupId: Int,
    val groupContentType: Int,
    val icon: String,
    val lastMsgSimple: String?,
    val subGroups: List<SystemMessageSubGroup>?,
    val tags: List<String>?,
    val title: String,
    val unread: Int
) {
    /**
     * Accepts only group types 1 and 2, which are Int codes here rather than the String codes used
     * in SystemMessage.
     */
    fun isSupport(): Boolean = groupContentType == GROUP_TYPE_INTERACTION
            || groupContentType == GROUP_TYPE_SYSTEM

    companion object {
        //系统消息
        const val GROUP_TYPE_SYSTEM = 2

        //交互消息
        const val GROUP_TYPE_INTERACTION = 1
    }
}
