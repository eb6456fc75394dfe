/*
 * Pairs a play event's timestamp with an accumulated play time value.
 */
package com.meta.box.data.model.recommend.realtimevent

data class SimplifiedPlayGameEvent(
    override val timestamp: Long,
    val accumulatedPlayTime: Long
) : SimplifiedEvent()
