/*
 * Builds endpoint URLs for one app key from the server endpoints and posts JSON bodies to them
 * through HttpHelper2. Every send goes through post, which rewrites the path via the store, adds
 * headers with HeaderBuilder, drives an optional monitor, and reports the rewritten url to the
 * store on a 5xx code or a thrown exception. The public senders return true only when the response
 * status is OK.
 */
package app.config

import app.events.PandoraManager
import app.events.ServerEndpoints
import app.httpmonitor.Monitor
import app.pandora.HeaderMap
import app.pandora.HttpHelper2
import app.pandora.Log2
import app.pandora.Response
import kotlinx.serialization.json.JsonElement
import kotlin.coroutines.cancellation.CancellationException

class PandoraApi(
    host: ServerEndpoints,
    val appKey: String,
    val pandoraStore: PandoraManager
) {
    val logBaseUrl = "${host.getPushUrl()}/$appKey/"
    val mainLogPath = "${host.getRtPushUrl()}/$appKey/bG9nX21haW4K"
    val configUrl = "${host.getConfig()}/v1/getConfig"
    val abTestConfigUrl = "${host.getConfig()}/abtest/v4/getConfig"
    val featureConfigUrl = "${host.getConfig()}/feature/v4/getConfig"
    val monitorPath = "${host.getRtPushBackupUrl()}/$appKey/bG9nX21vbml0b3IK"
    val joinGroupUrl = "${host.getConfig()}/abtest/v4/join"

    companion object {
        val excludedPaths: Set<String> = setOf(
            "mw",
            "ad/ssp",
            "ad/dsp",
            "web/view",
            "mc",
            "intermodal",
            "inner/statistics"
        )
    }


    suspend fun joinGroup(body: JsonElement): Boolean {
        val monitor = pandoraStore.createMonitorTask(joinGroupUrl)
        // A null response from a failed request also yields false.
        return post(joinGroupUrl, body, monitor)?.status() == Response.Status.OK
    }

    // Server errors and failed requests are reported back to the store for the rewritten url.
    suspend fun post(
        path: String,
        body: JsonElement,
        monitor: Monitor? = null,
        configure: (HeaderMap.() -> Unit)? = null
    ): Response? {
        monitor?.start()

        val url = pandoraStore.rewriteUrl(path)

        try {
            val client = HttpHelper2.client
            return HttpHelper2.post(url) {
                // The configure block runs after the app key and country headers are set.
                HeaderBuilder(this@PandoraApi, configure).invoke(headers)
                this.body = body
            }.also {
                monitor?.finish(it.httpCode)
                // Only codes of 500 and above mark the domain; 4xx responses are still returned
                // without a report.
                if (it.httpCode >= 500) {
                    pandoraStore.reportDomainUrl(url)
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not logged, recorded on the
            // monitor, or reported as a domain failure.
            if (e is CancellationException) throw e
            monitor?.error(e::class.simpleName ?: "unknown")
            if (Log2.isDebug) {
                Log2.logger.e(Log2.TAG, "$url request error:${e.toString()}")
            }
            pandoraStore.reportDomainUrl(url)
            return null
        }
    }

    suspend fun postLog(path: String?, body: JsonElement): Boolean {
        // A null or empty path falls back to the default main log segment, so null gives
        // logBaseUrl followed by that segment.
        val url = "$logBaseUrl${if (path.isNullOrEmpty()) "bG9nX21haW4K" else path}"
        val monitor = pandoraStore.createMonitorTask(url)
        return post(url, body, monitor)?.status() == Response.Status.OK
    }

    suspend fun postMonitor(body: JsonElement): Boolean {
        // Sent without a monitor task, unlike the other senders.
        return post(monitorPath, body)?.status() == Response.Status.OK
    }

    suspend fun postRtEvents(body: JsonElement): Boolean {
        val path = mainLogPath
        val monitor = pandoraStore.createMonitorTask(path)
        return post(path, body, monitor)?.status() == Response.Status.OK
    }
}
