/*
 * Slow-response event that rounds the elapsed time to the nearest 100 ms and stores it as the time
 * param.
 */
package app.httpmonitor

import kotlinx.serialization.json.JsonPrimitive

/**
 * Http响应过慢事件
 */
class TimeEvent(status: Int, t: Long, url: String, gameId: String?) :
    MonitorEvent(
        responseTimeEvent,
        url,
        status,
        gameId
    ) {

    // 按 100ms 四舍五入
    val roundedTimeMs = run {
        // 149 gives m=49 and rounds down to 100; 150 gives m=50 and rounds up to 200.
        val m = t % 100
        if (m < 50) {
            t - m
        } else {
            t + (100 - m)
        }
    }

    init {
        params["time"] = JsonPrimitive(roundedTimeMs)
    }

    override fun toString(): String {
        return params["url"].toString() + "_" + roundedTimeMs
    }
}
