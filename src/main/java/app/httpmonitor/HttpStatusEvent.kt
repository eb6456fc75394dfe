package app.httpmonitor

class HttpStatusEvent(url: String, code: Int, details: String?) :
    MonitorEvent(MonitorEvent.requestFinishEvent, url, code, details) {

    /**
     * Key looks like "url_code", e.g. "…/api_404".
     */
    override fun toString(): String {
        return "${params["url"]}_${params["code"]}"
    }
}
