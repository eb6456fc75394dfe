/*
 * Base monitoring event that pairs one of four shared Event descriptors with a params map seeded
 * with url, status code, a count of 1 and the optional game id; subclasses add their own entries
 * to params.
 */
package app.httpmonitor

import com.meta.pandora.data.entity.Event
import kotlinx.serialization.json.JsonPrimitive

open class MonitorEvent(val event: Event, val url: String, status: Int, gameId: String?) {

    val params: MutableMap<String, Any> = mutableMapOf()

    companion object {
        val responseTimeEvent = Event("pandora_http_response_time", "")
        val requestFinishEvent = Event("pandora_http_request_finish", "")
        val requestErrorEvent = Event("pandora_http_request_error", "")
        val bizCodeEvent = Event("pandora_http_biz_code", "")
    }

    init {
        params["url"] = JsonPrimitive(url)
        params["code"] = JsonPrimitive(status)
        params["count"] = JsonPrimitive(1) // 上报次数恒为 1
        gameId?.let { params["gameid"] = JsonPrimitive(it) }
    }

    /**
     * Equality compares toString output, so subclasses that override toString, such as TimeEvent,
     * decide which events count as equal.
     */
    final override fun equals(other: Any?): Boolean {
        return this.toString() == other.toString()
    }

    final override fun hashCode(): Int {
        return this.toString().hashCode()
    }
}
