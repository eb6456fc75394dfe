package app.httpmonitor

/**
 * 请求结束正常事件
 */
class RequestFinishEvent(url: String, val elapsedMs: Long, gameId: String?) :
    MonitorEvent(responseTimeEvent, url, 200, gameId)
