/*
 * Carries only a feed item show's time, overriding SimplifiedEvent's timestamp.
 */
package com.meta.box.data.model.recommend.realtimevent

data class SimplifiedFeedItemShowEvent(
    override val timestamp: Long
) : SimplifiedEvent()
