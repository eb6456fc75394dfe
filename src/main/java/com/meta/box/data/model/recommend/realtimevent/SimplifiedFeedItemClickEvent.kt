/*
 * Carries only a feed item click's time, overriding SimplifiedEvent's timestamp.
 */
package com.meta.box.data.model.recommend.realtimevent

data class SimplifiedFeedItemClickEvent(
    override val timestamp: Long
) : SimplifiedEvent()
