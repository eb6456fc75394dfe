/*
 * Times one HTTP request and reports it: start records a timestamp, then finish or error builds
 * monitor events and sends each one to the shared channel from a launched coroutine, so callers do
 * not suspend. The tag set beforehand is passed on as the game id.
 */
package app.httpmonitor

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MonitorImpl(
    private val url: String,
    val channel: Channel<MonitorEvent>,
    private val coroutineScope: CoroutineScope,
    private val reportSuccess: Boolean,
    private val slowThresholdMs: Long,
) : Monitor {
    @JvmField var tag: String? = null
    private var startNs = 0L

    override fun start() {
        // start must run before finish; otherwise startNs stays 0 and the elapsed time runs from
        // boot.
        startNs = SystemClock.elapsedRealtime()
    }

    override fun error(error: String?) {
        coroutineScope.launch { channel.send(HttpExceptionEvent(url, error.orEmpty(), tag)) }
    }

    override fun finish(status: Int) {
        finishWithTime(status, SystemClock.elapsedRealtime() - startNs)
    }

    fun finishWithTime(status: Int, t: Long) {
        // 状态码 >= 400 上报状态事件，超过阈值上报慢请求事件
        val event = when {
            // A failing status takes priority over slowness: status 500 after 3000 ms yields only
            // the status event.
            status >= 400 -> HttpStatusEvent(url, status, tag)
            t > slowThresholdMs -> TimeEvent(status, t, url, tag)
            else -> null
        }
        if (event != null) {
            coroutineScope.launch { channel.send(event) }
        }
        // A slow 200 with reportSuccess set sends both a TimeEvent and a RequestFinishEvent.
        if (status == 200 && reportSuccess) { // 只统计200 的状态
            coroutineScope.launch { channel.send(RequestFinishEvent(url, t, tag)) }
        }
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

}
