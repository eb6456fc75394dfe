/*
 * Loads the session's system messages and drops repeated msgIds. It inserts time separator items
 * between messages sent far apart, then publishes the result through sessionState.
 */
package conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SystemMessageRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.abs

class MessageViewModel(val messageRepository: SystemMessageRepository) : ViewModel() {

    val sessionState = MutableStateFlow(MessageDetailUiState(0))

    fun refreshMessages() {
        viewModelScope.launch {
            // 1. 获取该会话的所有消息（按时间升序，最新在最后）
            val allMessages = messageRepository.searchAllByRelationId(sessionState.value.friendId)
                .distinctBy {
                    // distinctBy keeps the first message for each msgId, and all messages with a
                    // null msgId collapse to that first one.
                    it.msgId
                }

            val displayList = mutableListOf<Any>()

            allMessages.forEachIndexed { index, systemMessage ->
                // 当前消息添加到显示列表
                displayList.add(systemMessage)

                // 检查下一条消息（注意索引边界）
                val nextMessage = allMessages.getOrNull(index + 1) ?: return@forEachIndexed

                // abs keeps the gap positive even when the two sendTimeLong values are out of
                // order.
                val interval = abs(nextMessage.sendTimeLong - systemMessage.sendTimeLong)
                // A gap longer than five TIME_INTERVAL_MINUTE units in milliseconds adds a
                // separator. The separator is keyed by the earlier message's msgId and shows the
                // later message's sendTime.
                if (interval > MessageManager.TIME_INTERVAL_MINUTE * 1000 * 5) {
                    displayList.add(TimeSeparatorItem(systemMessage.msgId ?: "", nextMessage.sendTime))
                }
            }

            sessionState.update {
                it.copy(
                    messageList = displayList,
                )
            }
        }
    }
}
