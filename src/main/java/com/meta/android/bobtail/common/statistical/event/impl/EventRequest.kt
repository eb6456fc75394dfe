/*
 * Sends statistics over three paths. sendToLogServer hands events to PandoraEvents through
 * trackWithAd. sendToPlatform posts a JSON map to the platform statistics endpoint in the
 * background, with retries and failure queueing. requestLogServer posts a map to the log server's
 * video endpoint. Both request methods block on a synchronous HTTP call and count only return code
 * 200 as success, treating a null response as failure; requestLogServer is synchronized, so one
 * log-server post runs at a time.
 */
package com.meta.android.bobtail.common.statistical.event.impl

import com.meta.android.bobtail.common.net.HttpHelper
import com.meta.android.bobtail.common.net.Request
import com.meta.android.bobtail.common.net.URLRouter
import com.meta.android.bobtail.common.statistical.event.Message
import com.meta.android.bobtail.common.statistical.event.MessageManager
import com.meta.android.bobtail.util.AsyncTaskP
import com.meta.android.bobtail.util.RepeatCall
import com.meta.pandora.data.entity.Event
import app.events.PandoraEvents
import java.util.concurrent.ConcurrentHashMap

object EventRequest {
    private const val TAG = "EventRequest_"
    private const val REWARD_VIDEO_STATS : String = "statistics/addUpV2"
    private const val REWARD_VIDEO_LOG : String = "video"

    @JvmStatic
    fun sendToLogServer(event : Event, params : MutableMap<String, Any?>) {
        trackWithAd(event, params)
    }

    @JvmStatic
    fun sendToPlatform(data: Map<String, Any>) {
        // Copied before going async, so later changes to the caller's map do not alter what is
        // sent or queued.
        val snapshot = ConcurrentHashMap(data)
        AsyncTaskP.executeParallel {
            // On success, pending failed messages are retried; otherwise this one is queued as failed
            if (RepeatCall.doWhileRetry({ requestPlatform(snapshot) }, 2, 3000L)) {
                MessageManager.startFailureTask()
            } else {
                MessageManager.addFailureMessage(Message(System.currentTimeMillis(), "0", snapshot))
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun requestLogServer(data: Map<String, Any?>): Boolean {
        val request =
            Request.Builder().postJson().setMetaProtocol(false).bodyParams(data).log(true).url(URLRouter.getLogServerAddress(
                REWARD_VIDEO_LOG)).create()
        val response = HttpHelper.getClient().syncHttpConnect(request)
        return response != null && response.getReturn_code() == 200
    }

    @JvmStatic
    fun requestPlatform(data: Map<String, Any>): Boolean {
        val request =
            Request.Builder().postJson().bodyParams(data).url(URLRouter.getPlatformAddress(
                REWARD_VIDEO_STATS)).create()
        val response = HttpHelper.getClient().syncHttpConnect(request)
        return response != null && response.getReturn_code() == 200
    }


    @JvmStatic
    fun trackWithAd(event: Event, params: MutableMap<String, Any?>) {
        // The iterator walks the caller's own map, so removals inside the callback change params
        // itself; the loop runs only when PandoraEvents invokes the lambda.
        val iterator = params.entries.iterator()
        PandoraEvents.sendStatistics(event, "ad/dsp") {
            // Entries without a value are dropped from the caller's map
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == null) {
                    iterator.remove()
                } else {
                    // For {a=1, b=null}, only a=1 is put and params is left as {a=1}.
                    it.put(entry.key, entry.value!!)
                }
            }
        }
    }
}
