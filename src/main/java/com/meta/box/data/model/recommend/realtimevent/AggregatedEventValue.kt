/*
 * Groups one package's click, show and play events with a timestamp; each missing event is null.
 */
package com.meta.box.data.model.recommend.realtimevent

data class AggregatedEventValue(
    val packageName : String,
    val timestamp: Long,
    val feedItemClickEvent: SimplifiedFeedItemClickEvent?,
    val feedItemShowEvent: SimplifiedFeedItemShowEvent?,
    val playGameEvent: SimplifiedPlayGameEvent?,
)
