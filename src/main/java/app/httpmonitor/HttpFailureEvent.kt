/*
 * A business-code monitor event whose text form joins url and code with a _biz suffix.
 */
package app.httpmonitor

/**
 * 接口请求结果无异常，但调用失败
 *
 */
class HttpFailureEvent(url: String, code: Int, details: String) :
    MonitorEvent(MonitorEvent.bizCodeEvent, url, code, details) {

    override fun toString(): String {
        return "${params["url"]}_${params["code"]}_biz"
    }
}
