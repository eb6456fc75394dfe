/*
 * Forwards events to a content provider at the package's ".pandora" authority, one at a time. A
 * coroutine started in init drains an unlimited channel and calls sendEvent for each entry,
 * logging exceptions so the loop keeps running; sendEvent encodes the event to JSON and retries
 * the call.
 */
package app.event2

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.meta.pandora.data.entity.EventData
import app.events.Pandora
import app.pandora.Log2
import app.pandora.PandoraJsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 多进程跨进程发送事件管理器
 */
class CrossProcessEventSender(application: Application) : CoroutineScope {

    private val context: Context = application
    private val scope = CoroutineScope(Pandora.dispatcher)
    /**
     * The Int counts requeues of the event; sendEvent increments it each time it puts the event
     * back into the channel.
     */
    val eventChannel = Channel<Pair<Int, EventData>>(Channel.UNLIMITED)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        launch {
            for (event in eventChannel){
                try {
                    sendEvent(event)
                }catch (e : Exception) {
                    Log2.logError(e)
                }
            }
        }
    }

    suspend fun sendEvent(event: Pair<Int, EventData>) {
        val data = event.second
        val value = PandoraJsonUtils.json.encodeToString(EventData.serializer(), data)
        val bundle = Bundle()
        bundle.putString("event_value", value)
        val uri = Uri.parse("content://" + context.packageName + ".pandora")
        // Up to three attempts: after the first two failures it waits 100 ms; after the third it
        // waits 1000 ms and requeues with the count plus one, or rethrows once the count reaches
        // 100, which the init loop then logs. The waits suspend the only consumer, so later events
        // wait too.
        for (i in 0 until 3) {
            try {
                context.contentResolver.call(uri, "method_event", null, bundle)
                break
            }catch (e : Exception) {
                Log2.logError(e)
                if (i < 2) {
                    if (Log2.isDebug) {
                        Log2.logger.e(Log2.TAG, "send ${data.event} to main process error,retry immediately")
                    }
                    delay(100)
                }else {
                    if (event.first<100){
                        if (Log2.isDebug) {
                            Log2.logger.e(Log2.TAG, "send ${data.event} to main process error,retry later")
                        }
                        delay(1000)
                        eventChannel.trySend(Pair(event.first+1,data))
                    }else {
                        throw e
                    }
                }
            }
        }

    }
}
