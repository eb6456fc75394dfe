/*
 * Keeps a size-bounded cache of per-package recommendation events ordered by key time, and can
 * save it to key-value storage as JSON. getOrCreateAggregate adds entries on demand, and persist
 * takes a snapshot of the values under a lock on the map before writing them. A companion
 * extension reads CommonParams values by key and falls back to a case-insensitive match.
 */
package com.meta.box.data.interactor

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.meta.box.data.model.recommend.realtimevent.AggregatedEventValue
import com.meta.box.data.model.recommend.realtimevent.TimestampKey
import com.meta.box.function.pandora.PandoraToggle
import com.meta.pandora.data.entity.CommonParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.kv.MetaKVStore
import app.util6.BoundedMap
import app.util6.ChannelUtil2

class RealtimeEventAggregator(app: Application, val metaKV: MetaKVStore) {

    val scope: CoroutineScope = MainScope()

    val lifecycleOwner = ProcessLifecycleOwner.get()

    // 聚合事件缓存
    // <eventKey, aggContent>
    val aggregatedEvents = BoundedMap<TimestampKey, AggregatedEventValue>(
        capacity = PandoraToggle.realtimeEventCollectionCnt,
        comparator = ComparatorWrapper { o1, o2 ->
            (o1 as TimestampKey).time.compareTo((o2 as TimestampKey).time)
        }
    )

    val realtimeEnabled: Boolean
            by lazy {
                // Computed once on first access; later changes to the toggle or channel are not
                // seen.
                PandoraToggle.isOpenRecommendRealtimeEventCollection && ChannelUtil2.isBoutiqueMode()
            }

    companion object {
        /**
         * An exact key match wins. Otherwise the first case-insensitive match is used, and an
         * empty string is returned if neither finds a value. For example, asking for "UID" when
         * the params hold only "uid" returns the "uid" value.
         */
        fun CommonParams.getParamIgnoreCase(key: String): String {
            val params = unboxing()
            val value = params[key]?.toString()

            return if (value != null) {
                value
            } else {
                // 找不到 key,再忽略 key 大小写比较
                params.entries.find { (entryKey, _) ->
                    entryKey.equals(key, true)
                }?.value?.toString().orEmpty()
            }
        }
    }

    fun getOrCreateAggregate(key: TimestampKey): AggregatedEventValue {
        // A new aggregate starts with no events and the current time. An existing entry for the
        // key is returned unchanged.
        return aggregatedEvents.getOrPut(key) {
            AggregatedEventValue(
                packageName = key.key,
                timestamp = System.currentTimeMillis(),
                feedItemClickEvent = null,
                feedItemShowEvent = null,
                playGameEvent = null
            )
        }
    }


    /**
     * Saves the aggregated events to kv, the store RecommendRealtimeBehaviorRestore reads them back
     * from (written as the list of values that restore parses).
     */
    fun persist() {
        // The copy is made under the map's monitor, so it only guards against writers that also
        // synchronize on the map.
        val values = synchronized(aggregatedEvents) { aggregatedEvents.values.toList() }
        metaKV.miscPrefs.realtimeLogEventData = com.meta.box.util.GsonUtil.gson.toJson(values)
    }

}
