/*
 * Decides how a single event is handled and hands it to the sender's pending reporter with a
 * matching callback. run picks a strategy from the event's kind, its flags and the config
 * repository; the callback, once given Params, either saves the event, sends it at once in the
 * sender's scope, or saves it and signals All.
 */
package app.event2

import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import app.pandora.Log2
import kotlinx.coroutines.launch

class SendEventWork(
    private val sender: EventSender,
    private val event: Pair<Long, EventData>
) {

    fun run() {
        val timestamp = event.first
        val data = event.second
        val action = sender.action
        val config = action.configRepository
        val kind = data.event.kind

        // Order matters: an empty or blacklisted kind is blocked even if withAllCache or
        // isImmediately is set, and withAllCache wins over isImmediately. With no config the list
        // checks are false, so an unflagged event falls to Save.
        val strategy = when {
            kind.isEmpty() -> EventSender.Strategy.Block
            config.config?.black_kind_list?.contains(kind) == true -> EventSender.Strategy.Block
            data.withAllCache -> EventSender.Strategy.SendAll
            data.isImmediately -> EventSender.Strategy.Send
            config.config?.specific_kind_list?.contains(kind) == true -> EventSender.Strategy.Send
            else -> EventSender.Strategy.Save
        }

        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "event:${data.event.kind} use strategy:$strategy")
        }

        when (strategy) {
            EventSender.Strategy.Save -> {
                sender.pending.report(data, SaveEventCallback(sender, timestamp, data))
            }

            EventSender.Strategy.Send -> {
                sender.pending.report(data, SendEventCallback(sender, timestamp, data))
            }

            EventSender.Strategy.SendAll -> {
                sender.pending.report(data, SendAllEventCallback(sender, timestamp, data))
            }

            // Blocked events are dropped without being reported or stored.
            EventSender.Strategy.Block -> {
                // do nothing
            }
        }

    }

    class SaveEventCallback(
        private val sender: EventSender,
        private val time: Long,
        private val data: EventData
    ) : (Params) -> Unit {
        override fun invoke(params: Params) {
            sender.saveEvent(time, data, params, false)
        }
    }

    class SendEventCallback(
        private val sender: EventSender,
        private val time: Long,
        private val data: EventData
    ) : (Params) -> Unit {
        override fun invoke(params: Params) {
            sender.launch {
                SendImmediatelyCoroutine(sender, params, time, data).run()
            }
        }
    }

    class SendAllEventCallback(
        private val sender: EventSender,
        private val time: Long,
        private val data: EventData
    ) : (Params) -> Unit {
        override fun invoke(params: Params) {
            sender.saveEvent(time, data, params, false)
            // trySend does not suspend, and the event is already saved before the signal goes out.
            sender.signals.trySend(EventSender.Signal.All)
        }
    }
}
