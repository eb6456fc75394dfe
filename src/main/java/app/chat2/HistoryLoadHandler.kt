/*
 * Handles one loaded page of history messages for the conversation list. It ends the list's
 * refresh, sends a read receipt, merges new messages into the adapter, then picks a scroll
 * position. The input is a pair of load info and a message list. A missing or failed load info
 * only ends the refresh. Nothing is inserted when the page is empty or the info is marked clean.
 * When choosing where to scroll, a pending lastMessageId takes priority over the load's scroll
 * mode.
 */
package app.chat2

import logging.Logger2
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.data.model.conversation.HistoryDirection
import com.meta.box.data.model.conversation.LocalMessageInfo
import com.meta.box.ui.friend.conversation.ConversationFragment
import kotlin.jvm.internal.Lambda

class HistoryLoadHandler(private val fragment: ConversationFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        val pair = p1 as Pair<*, *>?
        val messageInfo = pair?.first as LocalMessageInfo?
        val data = pair?.second as List<Message?>?
        if (messageInfo == null || !messageInfo.isSuccess) {
            // On failure, the reported history count (0 when the info is missing) is passed as
            // both refresh arguments.
            fragment.binding.rcList.onRefreshComplete(messageInfo?.getHistoryCount ?: 0, messageInfo?.getHistoryCount ?: 0)
        } else {
            if (data != null && data.isNotEmpty()) {
                fragment.targetId?.let {
                    // conversationType is forced non-null; if it is null while targetId is set,
                    // this throws NullPointerException.
                    MetaCloud.sendReadReceiptMessage(fragment.conversationType!!, it)
                }
            }
            val count = data?.size ?: 0
            Logger2.info("ConversationFragment  getHistoryMessage $count")
            if (messageInfo.direction == HistoryDirection.DOWN) {
                // For downward loads, a page of 0 or 1 messages is reported as 0 and means no more
                // history. For example, 1 message gives hasMoreHistory false and 5 gives true.
                // appendEnabled is true only for fewer than 11 messages.
                fragment.binding.rcList.onRefreshComplete(if (count <= 1) 0 else count, count)
                fragment.hasMoreHistory = count > 1
                fragment.appendEnabled = count < 11
            } else {
                fragment.binding.rcList.onRefreshComplete(count, messageInfo.getHistoryCount)
            }

            if (data.isNullOrEmpty() || messageInfo.isClean) {
                return
            }


            val direction = messageInfo.direction
            val scrollMode = messageInfo.scrollMode
            val finalCount = messageInfo.finalCount
            val adapter = fragment.adapter
            // pos is computed once, so each insert at that same index lands ahead of the previous
            // one. This reverses the page: data [a, b, c] ends up in the list as c, b, a.
            val pos = if (direction == HistoryDirection.DOWN) adapter?.count else 0
            val listData = mutableListOf<Message?>()
            // When the list already has messages, only messages whose id is not yet in the adapter
            // are kept. An overlapping page therefore adds no duplicates.
            if ((adapter?.count ?: 0) > 0) {
                data.forEach { message ->
                    val messageList = adapter?.items
                        ?.filter { uiMessage ->
                            uiMessage.messageId == message?.messageId
                        }
                    if (messageList.isNullOrEmpty()) {
                        listData.add(message)
                    }
                }
            } else {
                /*风险提示*/
                var maxSendTime: Long = 0
                // On an empty list, the newest sentTime in the page (null counts as 0) dates a
                // risk-tip message. The tip is added first, so the reversed insertion places it
                // after the page. It is skipped when no message has a positive time.
                data.forEach { maxSendTime = maxOf(it?.sentTime ?: 0, maxSendTime) }
                if (maxSendTime > 0) {
                    fragment.viewModel.buildRiskTipMessage(1, maxSendTime)
                        ?.let { listData.add(it) }
                }
                listData.addAll(data)

            }

            if (listData.isNotEmpty()) {
                listData.forEach { message ->
                    if (message != null) {
                        val buildUIMessage = fragment.buildUIMessage(message)
                        // A null pos, meaning there is no adapter, skips the insert.
                        adapter?.items?.add(pos ?: return@forEach, buildUIMessage)
                        adapter?.notifyDataSetChanged()
                    }
                }
                adapter?.notifyDataSetChanged()
                // A pending lastMessageId is handled first. The list selects that message, or -1
                // if it is not found, and the id is then reset.
                if (ConversationFragment.isValidMessageId(fragment.lastMessageId)) {
                    var pos = -1
                    adapter?.items?.firstOrNull { it.message.messageId == fragment.lastMessageId }?.let {
                        pos = adapter?.indexOfMessage(it) ?: -1
                    }
                    fragment.binding.rcList.setSelection(pos)
                    fragment.lastMessageId = "0"
                } else {
                    if (scrollMode == 2) {
                        fragment.binding.rcList.setSelection(0)
                    } else if (scrollMode == 3) {
                        // Scroll mode 3 restores the saved list state only when finalCount is -1
                        // and the fragment was recreated; otherwise it selects the bottom.
                        if (finalCount == -1 && fragment.savedInstanceState != null) {
                            fragment.binding.rcList.onRestoreInstanceState(fragment.listState);
                        } else {
                            fragment.binding.rcList.setSelection(fragment.binding.rcList.count)
                        }

                    } else {
                        if (direction == HistoryDirection.DOWN)
                            if (fragment.binding.rcList.selectedItemPosition <= 0) {
                                // For a downward load with the list at or before its first row,
                                // this selects the first item whose sentTime is 0. If no item has
                                // one, the position is left as it is.
                                for (i in 0 until adapter!!.count) {

                                    if ((adapter.getItem(i) as UIMessage).sentTime == 0L) {
                                        fragment.binding.rcList.setSelection(i)
                                        break
                                    }
                                }
                            } else {
                                // Selects count minus the page size. For example, 30 items after a
                                // 10-message page selects 20.
                                fragment.binding.rcList.setSelection(adapter!!.count - data.size)
                            }
                        else {
                            // Upward loads select one past the page size; for example, 10 messages
                            // selects 11.
                            fragment.binding.rcList.setSelection(data.size + 1)
                        }
                    }
                }
            }
        }

    }
}
