/*
 * Reloads persisted realtime log-event aggregates from misc prefs back into the aggregator's map.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.recommend.realtimevent.AggregatedEventValue
import com.meta.box.data.model.recommend.realtimevent.TimestampKey
import com.meta.box.util.GsonUtil

class RecommendRealtimeBehaviorRestore(
	private val interactor: RealtimeEventAggregator
) {
	
	// 从kv恢复logevent埋点数据
	fun restore() {
		val persistedData = interactor.metaKV.miscPrefs.realtimeLogEventData
		val aggregates = GsonUtil.gsonSafeParseCollection<List<AggregatedEventValue>>(persistedData)
		
		// Missing or unparseable data leaves the map untouched.
		aggregates?.let { values ->
			synchronized(interactor.aggregatedEvents) {
				interactor.aggregatedEvents.putAll(
					values.map { TimestampKey(it.packageName, it.timestamp) to it }
				)
			}
		}
	}
}
