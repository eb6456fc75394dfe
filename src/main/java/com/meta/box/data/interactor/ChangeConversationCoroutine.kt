/*
 * Merges a conversation list with one batch of changes and returns a new list, leaving
 * allConversation unchanged. When upList is empty, removeList is applied by targetId; otherwise
 * only upList is applied and removeList is ignored. A conversation not yet present is inserted
 * right after the pinned ones. An existing one is replaced or moved, after which the whole list is
 * re-sorted newest first and, for type "group_friend", pinned first.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.message.MetaConversation

/**
 * 根据更新列表和移除列表合并会话列表
 */

suspend fun changeConversationCoroutine(
    allConversation: List<MetaConversation>,
    upList: List<MetaConversation>,
    removeList: List<MetaConversation>,
    type: String
): List<MetaConversation> {

    val mList = mutableListOf<MetaConversation>()
    mList.addAll(allConversation)

    if (upList.isNullOrEmpty()) {
        removeList.forEach { removeConv ->

            val cur = mList.find { it.targetId == removeConv.targetId }
            cur?.let { conv ->
                val trimIndex = mList.indexOf(conv)
                // Only the first entry with a matching targetId is dropped, and ids not in the
                // list are skipped.
                mList.removeAt(trimIndex)
            }
        }
    } else {
        upList.forEach { newConv ->

            val operate = mList.find { it.targetId == newConv.targetId }
            if (operate == null) {
                if (mList.isNotEmpty()) {
                    val listSt = mList.count { it.isTop == true && it.isTop != null }
                    // Inserts at the count of pinned entries, so with two pinned ones it lands at
                    // index 2; adding a new entry triggers no re-sort.
                    mList.add(listSt, newConv)
                } else {
                    mList.add(0, newConv)
                }
            } else {
                var isChange = false
                val index = mList.indexOf(operate)
                if (operate.isTop == newConv.isTop) {
                    if (newConv.unReadMessageCount != operate.unReadMessageCount) {
                        isChange = true
                    } else {
                        //刷新列表时间
                        if (newConv.receivedTime != operate.receivedTime || newConv.sentTime != operate.sentTime) {
                            // Same pin state and unread count but a new time means the entry is
                            // replaced in place, and the sort below then moves it.
                            mList[index] = newConv
                        }
                    }
                } else {
                    isChange = true

                }
                if (isChange) {
                    //只处理置顶和未读变化
                    mList.removeAt(index)
                    if (newConv.isTop == true) {
                        mList.add(0, newConv)
                    } else {
                        // Unpinned entries go after the pinned block, but the time sort below
                        // overrides this wherever receivedTime differs.
                        val listSt = mList.count { it.isTop == true && it.isTop != null }
                        mList.add(listSt, newConv)
                    }
                }
                //时间排序
                if (mList.size > 1) {
                    mList.sortWith(ReceivedTimeComparator())
                }
                //置顶排序
                if ((type == "group_friend") && mList.size > 1) {
                    // sortWith is stable, so newest-first order is kept within the pinned and
                    // unpinned groups.
                    mList.sortWith(TopComparator())
                }
            }
        }
    }
    return mList
}
