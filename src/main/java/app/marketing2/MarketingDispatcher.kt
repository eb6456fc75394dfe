package app.marketing2

import app.api.ApiService
import com.meta.box.data.model.marketingarea.MarketingAreaRequestBody
import com.meta.box.data.model.marketingarea.MarketingData
import com.meta.box.data.model.marketingarea.MarketingEvent
import com.meta.box.data.model.marketingarea.MarketingEventEntity
import com.meta.box.data.model.marketingarea.MarketingInfoEntity
import com.meta.box.function.marketingarea.db.MarketingEventDBImpl
import com.meta.box.function.marketingarea.db.MarketingInfoDBImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.context.GlobalContext

/**
 * Requests the marketing-area configs of a key list for an event and stores the answer, which
 * MarketingHelper reads. availabilityFlow tells whether a request has come back: true on success,
 * false on failure.
 */
object MarketingDispatcher {

    val availabilityFlow = lazy { MutableSharedFlow<Boolean>(replay = 1) }

    /**
     * The arguments of the last dispatch, so it can be sent again (accountChangedRefresh).
     */
    var keyList: List<String> = emptyList()
    var event: MarketingEvent = MarketingEvent.APP_START
    var isFirst: Boolean = false

    suspend fun dispatch(keyList: List<String>, event: MarketingEvent, isFirst: Boolean) {
        this.keyList = keyList
        this.event = event
        this.isFirst = isFirst
        if (keyList.isEmpty()) return
        val result = runCatching {
            GlobalContext.get().get<ApiService>()
                .marketingArea(MarketingAreaRequestBody(keyList.toTypedArray(), "", "", ""))
        }.getOrNull()
        val data = result?.data
        if (result != null && result.isSuccessful() && data != null) {
            onCommonSuccess(data)
        } else {
            availabilityFlow.value.emit(false)
        }
    }

    /**
     * Stores each returned key with its hit state, params (as JSON) and the request time, and the
     * events with their cd; then reports success.
     */
    private suspend fun onCommonSuccess(data: MarketingData) {
        val now = System.currentTimeMillis()
        val infos = ArrayList<MarketingInfoEntity>()
        val events = ArrayList<MarketingEventEntity>()
        data.results.forEach { info ->
            infos.add(MarketingInfoEntity(info.key, info.isHit, info.params?.let { MarketingGlobals.gson.toJson(it) } ?: "", now))
            info.cds.forEach { events.add(MarketingEventEntity(info.key, it.event, it.cd)) }
        }
        MarketingInfoDBImpl.saveInfos(infos)
        MarketingEventDBImpl.saveEvents(events)
        availabilityFlow.value.emit(true)
    }
}
