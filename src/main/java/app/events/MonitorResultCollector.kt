/*
 * Request-finish events are handled inline in the collecting coroutine with their URL and elapsed
 * milliseconds, and are dropped when httpResponseTimeMonitor is null. Every other event is wrapped
 * together with the monitor in an HttpEventRecorder and posted to monitor.handler.
 */
package app.events

import app.httpmonitor.HttpEventRecorder
import app.httpmonitor.MonitorHandler
import app.httpmonitor.MonitorEvent
import app.httpmonitor.RequestFinishEvent
import app.pandora.post
import kotlinx.coroutines.flow.FlowCollector

/**
 * 网络监控结果收集器
 * 
 * 接收来自 HttpMonitor 的网络事件，并分发到相应的处理器：
 * - 请求完成事件：记录响应时间统计
 * - 其他事件：交给 handler 异步处理
 * 
 */
internal class MonitorResultCollector(private val monitor: MonitorHandler) : FlowCollector<MonitorEvent> {
    
    override suspend fun emit(value: MonitorEvent) {
        if (value is RequestFinishEvent) {
            monitor.httpResponseTimeMonitor?.act(value.url, value.elapsedMs)
        } else {
            monitor.handler.post(HttpEventRecorder(monitor, value))
        }
    }
}
