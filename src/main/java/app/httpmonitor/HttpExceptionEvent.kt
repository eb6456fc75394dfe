/*
 * A request-error monitor event with code 0 that also carries the failure reason; its text form
 * joins url and reason.
 */
package app.httpmonitor

import kotlinx.serialization.json.JsonPrimitive

/**
 * 接口请求结果异常
 *
 */
class HttpExceptionEvent(url: String, reason: String, details: String?) :
    MonitorEvent(MonitorEvent.requestErrorEvent, url, 0, details) {

    init {
        params["reason"] = JsonPrimitive(reason)
    }

    override fun toString(): String = "${params["url"]}_${params["reason"]}"
}
