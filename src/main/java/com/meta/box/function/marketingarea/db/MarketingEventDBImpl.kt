/*
 * Keeps marketing events as one JSON list under a single key-value entry and merges new batches by
 * key. saveEvents reads the stored list through loadEvents, keeps the old rows whose key is absent
 * from the batch, appends the batch and writes the whole list back. loadEvents parses that string
 * on every call. findByEvent filters the parsed list.
 */
package com.meta.box.function.marketingarea.db

import com.meta.box.data.model.marketingarea.MarketingEventEntity
import com.meta.box.util.GsonUtil
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

object MarketingEventDBImpl {

    private val dbLazy by lazy { GlobalContext.get().get<MetaKVStore>() }
    private val gson = GsonUtil.gson

    fun saveEvents(events: ArrayList<MarketingEventEntity>?) {
        // A null or empty batch writes nothing, so the stored list is left as is.
        if (events.isNullOrEmpty()) return

        val oldEvents = ArrayList<MarketingEventEntity>()
        val tmpEvents = MarketingEventDBImpl.loadEvents()
        tmpEvents?.forEach { oldEvent ->
            val isNewEvent = events?.any { newEvent ->
                newEvent.key == oldEvent.key
            } ?: false
            if (isNewEvent.not()) {
                oldEvents.add(oldEvent)
            }
        }
        // For example, stored keys A,B plus batch B,C give A,B,C: the new B replaces the old one,
        // and batch rows follow the kept rows.
        oldEvents.addAll(events)
        val jsonStr = gson.toJson(oldEvents)
        dbLazy.gameStore.lockAreaEventTableKV = jsonStr
    }

    fun loadEvents(): List<MarketingEventEntity>? {
        val jsonStr = dbLazy.gameStore.lockAreaEventTableKV ?: ""
        // Any parse failure is caught and turned into null, so callers treat a corrupt entry the
        // same as no data.
        return runCatching {
            val type = object : com.google.gson.reflect.TypeToken<List<MarketingEventEntity>>() {}.type
            val list: List<MarketingEventEntity>? = gson.fromJson(jsonStr, type)
            return list
        }.getOrElse { null }
    }

    /**
     * Every stored event row of the given event name; empty when none.
     */
    fun findByEvent(event: String): List<MarketingEventEntity> {
        return loadEvents()?.filter { it.event == event } ?: emptyList()
    }

}
