/*
 * Pairs an Event with its uuid, timestamps, session id and optional Params for serialization; the
 * type is derived from the kind, and toString leaves out the timing and session fields.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
class EventData(
    val event: Event,
    internal val uuid: String,
    internal val timestamp: Long,
    internal var sessionId: String,
    internal val elapsedRealtime: Long,
    internal val params: Params? = null,
    // 是否实时
    internal var isImmediately: Boolean = false,
    // upload时是否携带全部缓存
    internal var withAllCache: Boolean = false,
) {
    companion object {
        const val TYPE_EVENT = 0L
        const val TYPE_CRASH = 1L
    }

    /**
     * A kind of exactly "crash" gives TYPE_CRASH (1); any other kind gives TYPE_EVENT (0).
     */
    val type: Long get() = if (isCrash()) TYPE_CRASH else TYPE_EVENT


    fun isCrash() = event.kind == "crash"

    override fun toString(): String {
        return "Event(id=$uuid,kind=${event.kind},desc=${event.desc},params=$params)"
    }
}
