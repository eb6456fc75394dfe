package app.event2

import app.config.ConfigRepository
import app.config.EventData2
import app.config.PandoraApi
import app.events.EventReporter
import app.events.Pandora
import app.events.PandoraManager
import app.pandora.Log2
import app.pandora.MapBackedSet
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.CoroutineContext

/**
 * Sends the events of the main process: SendEventWork picks each event's strategy, the event
 * is then saved to the event store (sent later in a batch) or posted at once; the batch loop
 * (StartBatchLooperCoroutine) posts what is stored, oldest first, and deletes what was accepted.
 */
class EventSender(
    val api: PandoraApi,
    val pending: EventReporter,
    val action: PandoraManager,
    val configRepository: ConfigRepository,
) : CoroutineScope {

    private val scope = CoroutineScope(Pandora.dispatcher)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /** Wakes the batch loop: Part sends one batch, All sends until the store is empty. */
    enum class Signal { All, Part }

    val signals = Channel<Signal>(Channel.UNLIMITED)

    /** What SendEventWork does with one event. */
    enum class Strategy { Save, Send, SendAll, Block }

    /** How long each reported batch send took, for the push-log statistics. */
    val spendTimeChannel = Channel<Long>(Channel.UNLIMITED)

    /** Wall-clock time of the last batch the backend accepted. */
    @Volatile
    var lastSendTime = 0L

    internal val store: EventStore
        get() = action.eventDataDao

    class SendResult(val success: Boolean, val failed: Boolean, val force: Boolean)

    /**
     * success: no part of the batch failed; hasMore: the store held a full batch, so more may wait;
     * report: a batch was sent, so its time is reported.
     */
    class SendReport(val success: Boolean, val hasMore: Boolean, val report: Boolean) {
        override fun toString(): String = "SendReport(success=$success,hasMore=$hasMore,report=$report)"
    }

    /**
     * Stores one event under its sequence number id, with its biz (the "PandoraBiz" param, the log
     * path it is posted to); a full batch in the store wakes the loop.
     */
    fun saveEvent(id: Long, data: EventData, params: Params, retry: Boolean) {
        store.insert(
            EventData2(
                id,
                data.uuid,
                data.type,
                data.timestamp,
                data.elapsedRealtime,
                params.toJson(),
                if (retry) 1L else 0L,
                (params["PandoraBiz"] as? JsonPrimitive)?.content
            )
        )
        val strategy = configRepository.config?.send_strategy ?: configRepository.sendStrategyLazy.value
        if (store.count() >= strategy.batch_size) {
            signals.trySend(Signal.Part)
        }
    }

    /**
     * Starts the batch loop and asks it for a first batch, which sends what earlier runs stored.
     */
    fun startBatch() {
        launch { StartBatchLooperCoroutine(this@EventSender).run(this) }
        signals.trySend(Signal.Part)
    }

    /**
     * Posts one group of stored events to the log path key; accepted events are deleted,
     * refused ones keep their row with one more retry.
     */
    suspend fun sendBatch(events: List<EventData2>, biz: Set<String>, key: String): SendResult {
        val body = buildRequest(this, events.map { event ->
            val params = PandoraJsonUtils.serializer.base64Decode2(event.params)
            if (params.isEmpty()) JsonObject(emptyMap()) else PandoraJsonUtils.json.parseToJsonElement(params).jsonObject
        })
        val success = runCatching { api.postLog(key, body) }
            .onFailure { Log2.logError(it) }
            .getOrDefault(false)
        if (success) {
            store.delete(events)
            lastSendTime = System.currentTimeMillis()
        } else {
            store.update(events)
        }
        return SendResult(success, !success, false)
    }

    companion object {
        /**
         * The body of a post, as the monitor upload builds it: the events under "log", then the
         * config's kind common params, then the common params (which win on a repeated key).
         */
        fun buildRequest(sender: EventSender, events: List<JsonObject>): JsonElement {
            val requestMap = mutableMapOf<String, JsonElement>()
            requestMap["log"] = JsonArray(events)
            val kindCommonParams = sender.configRepository.config?.kind_common_params
                ?: sender.configRepository.featureFlagsLazy.value
            requestMap.putAll(kindCommonParams)
            requestMap.putAll(sender.pending.createCommonParams().data)
            return JsonObject(requestMap)
        }

        /**
         * Sends the oldest stored events (one batch_size of them) that are not being sent
         * already, grouped by their biz (the log path).
         */
        suspend fun sendBatch(sender: EventSender, sending: MapBackedSet<String>): SendReport {
            val strategy = sender.configRepository.config?.send_strategy
                ?: sender.configRepository.sendStrategyLazy.value
            val rows = runCatching {
                sender.store.eventDao.getEventDataList(strategy.batch_size).executeAsList()
            }.onFailure { Log2.logError(it) }.getOrElse { return SendReport(false, false, false) }
            val batch = rows.filter { it.uuid !in sending }
            if (batch.isEmpty()) {
                return SendReport(success = true, hasMore = false, report = false)
            }
            val uuids = batch.map { it.uuid }
            sending.addAll(uuids)
            try {
                val result = BatchSendWork(false, batch.groupBy { it.biz.orEmpty() }, sender, emptySet())()
                return SendReport(!result.failed, rows.size >= strategy.batch_size, true)
            } finally {
                sending.removeAll(uuids)
            }
        }
    }
}
