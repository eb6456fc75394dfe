package com.meta.box.data.model.recommend.realtimevent

/**
 * A realtime event kept for the recommend request, reduced to when it happened.
 */
abstract class SimplifiedEvent {
    abstract val timestamp: Long
}
