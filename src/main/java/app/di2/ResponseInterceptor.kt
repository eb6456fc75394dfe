/*
 * Watches every response for token invalidation and business error codes, then hands the response
 * on unchanged. A non-200 HTTP status is only checked for 401. A 200 body is copied, un-gzipped if
 * needed, decoded and parsed as ApiCode. Its code gets the same 401 check and, unless it is 0 or
 * 200, is reported to a monitor task.
 */
package app.di2

import app.events.PandoraCore
import app.httpmonitor.sendBizCode
import app.httpmonitor.HttpFailureEvent
import app.process.DescriptorNode
import app.result.ApiCode
import app.result.TokenInvalid
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import timber.log.Timber

class ResponseInterceptor(
    private val tokenProvider: DescriptorNode
) : Interceptor {

    private val unauthorizedCode = 401

    /**
     * Posts TokenInvalid on the default EventBus only for code 401, and only when tokenProvider is
     * ProcessTag.HOST. The event carries whether the request's Authorization header was absent or
     * empty.
     */
    private fun handleTokenInvalid(code: Int, originRequest: Request) {
        if (code == unauthorizedCode
            && tokenProvider == ProcessTag.HOST
        ) {
            val isTokenNullOrEmpty =
                originRequest.header("Authorization").isNullOrEmpty()
            Timber.e(
                "TokenInvalid, code:$code, tokenIsNullOrEmpty:$isTokenNullOrEmpty, " +
                        "url:${originRequest.url}"
            )
            org.greenrobot.eventbus.EventBus.getDefault().post(TokenInvalid(isTokenNullOrEmpty))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val originResponse = chain.proceed(originRequest)
        // 请求失败直接返回
        if (originResponse.code != HttpURLConnection.HTTP_OK) {
            handleTokenInvalid(originResponse.code, originRequest)
            return originResponse
        }
        val responseBody = originResponse.body!!
        val headers = originResponse.headers
        val source = responseBody.source()
        // This loads the body into the source's own buffer without consuming it, so later readers
        // still get the full body. Everything below reads clones.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        var buffer = source.buffer
        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }
        val mediaType = responseBody.contentType()
        val charset = mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val bodyStr = buffer.clone().readString(charset)
        // If the body is malformed or is not an ApiCode, runCatching gives null, and nothing is
        // then checked or reported.
        val apiCode = runCatching { GsonUtil.gson.fromJson(bodyStr, ApiCode::class.java) }.getOrNull()
        apiCode?.let {
            val code = it.code
            handleTokenInvalid(code, originRequest)
            if (code != 0 && code != 200) {
                // The query is dropped, so for example .../list?page=2 and .../list?page=3 share
                // the key .../list.
                val key = originRequest.url.toString().substringBefore("?")
                val monitor = PandoraCore.manager.createMonitorTask(key)
                val event = HttpFailureEvent(
                    url = key,
                    code = code,
                    details = monitor.tag.orEmpty()
                )
                // Sending runs in the manager's coroutine scope, so intercept returns without
                // waiting for it.
                PandoraCore.manager.launch {
                    monitor.sendBizCode(event)
                }
                Timber.e("RequestException, url: $key, code: $code")
            }
        }
        return originResponse
    }
}
