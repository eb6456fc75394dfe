/*
 * Hands each numbered event to the sender by launching a SendEventWork in the sender's own scope,
 * so emit returns after the launch.
 */
package app.events

import app.event2.EventSender
import app.event2.SendEventWork
import com.meta.pandora.data.entity.EventData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 每个事件都在 sender 的作用域中异步发送
 */
internal class EventSenderAdapter(private val sender: EventSender) : FlowCollector<Pair<Long, EventData>> {
    
    override suspend fun emit(value: Pair<Long, EventData>) {
        sender.launch { SendEventWork(sender, value).run() }
    }
}
