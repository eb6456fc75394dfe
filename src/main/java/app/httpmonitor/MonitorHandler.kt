/*
 * Batches HTTP monitor events. Recorders count events in countMap, and a self-rescheduling message
 * every upload_interval turns those counts into events and uploads them through HttpMonitorUpload.
 * It can also start an HttpResponseTimeMonitor, whose loop runs in that monitor's own scope.
 */
package app.httpmonitor

import app.config.ConfigRepository
import app.config.PandoraApi
import app.events.EventReporter
import app.events.Pandora
import app.events.PandoraManager
import app.pandora.MessageHandler
import app.pandora.sendEmptyMessageDelayed
import app.pandora.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

class MonitorHandler(
    val httpApi: PandoraApi,
    val eventStore: EventReporter,
    val pandoraManager: PandoraManager,
    val configRepository: ConfigRepository
) : CoroutineScope by CoroutineScope(Pandora.dispatcher) {

    /**
     * Incremented by HttpEventRecorder on each call and compared with started_upload_count to
     * choose an immediate upload.
     */
    var startedUploads = 0
    var httpResponseTimeMonitor: HttpResponseTimeMonitor? = null

    val countMap by lazy(CountMapFactory)

    /**
     * Touching handler the first time schedules the first upload; each handleMessage then
     * schedules the next one, reading upload_interval again.
     */
    internal val handler by lazy {
        MessageHandler { handleMessage(it) }.apply {
            val uploadInterval = configRepository.getMonitorStrategy().upload_interval
            sendEmptyMessageDelayed(this@apply, uploadInterval, 0)
        }

    }

    fun startResponseTimeLoop() {
        if (Log2.isDebug)  Log2.logger.d(Log2.TAG, "enable HttpResponseTimeMonitor")
        HttpResponseTimeMonitor(pandoraManager, configRepository).also {
            httpResponseTimeMonitor = it

            it.launch {
                it.HttpResponseTimeLoop()
            }
        }
    }

    private fun handleMessage(message: MessageHandler.Message) {
        // Each counted event gets its count written into its own params, then the map is emptied
        // so the next period starts from zero.
        val events = countMap.map {
            it.key.also { event ->
                event.params["count"] = JsonPrimitive(it.value)
            }
        }.also {
            countMap.clear()
        }
        launch {
            HttpMonitorUpload(events)
        }
        val messageHandler = handler
        val uploadInterval = configRepository.getMonitorStrategy().upload_interval
        messageHandler.sendEmptyMessageDelayed(messageHandler, uploadInterval, 0)
    }
}
