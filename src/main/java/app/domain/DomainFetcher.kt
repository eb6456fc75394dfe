/*
 * Fetches the domain configuration by POSTing to "/domain/getList" on each config host in list
 * order. Each host gets up to three attempts, and the first result whose code is 200 and whose
 * data is present is returned. The blocking OkHttp calls run inside a suspend function, and the
 * common headers are copied onto every request.
 */
package app.domain

import com.meta.pandora.data.entity.DomainConfig
import com.meta.pandora.data.entity.Result
import app.pandora.Log2
import app.pandora.PandoraJsonUtils
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

@Suppress("BlockingMethodInNonBlockingContext")
class DomainFetcher {

    /**
     * Built on first use and reused by every later call, with 10-second connect and read timeouts.
     */
    private val client = lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }

    suspend fun fetchConfig(commonHeaders: Map<String, String>, configHosts: List<String>): DomainConfig? {
        for (host in configHosts) {
            val url = "$host/domain/getList"
            // Attempts 0, 1 and 2 on one host; a failed HTTP status, a non-200 code, missing data
            // or an exception all fall through to the next attempt.
            for (retryTime in 0 until 3) {
                try {
                    val request = Request.Builder()
                        .url(url)
                        .apply {
                            commonHeaders.forEach { (name, value) ->
                                header(name, value)
                            }
                        }
                        .post("".toRequestBody())
                        .build()
                    val response = client.value.newCall(request).execute()
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        val result = if (response.body != null && body != null) {
                            PandoraJsonUtils.json.decodeFromString(
                                Result.serializer(DomainConfig.serializer()),
                                body
                            )
                        } else null
                        result?.let {
                            if (it.code == 200 && it.data != null) {
                                return it.data
                            }
                        }
                    } else {
                        response.close()
                    }
                } catch (e: Exception) {
                    if (Log2.isDebug) {
                        Log2.logger.e(Log2.TAG, "DynamicDomain: $url request error:$e")
                    }
                }
                // Waits 0, 1000 and then 2000 ms after attempts 0, 1 and 2, so a dead host costs
                // about 3 seconds plus its timeouts before the next host is tried.
                delay(1000L * retryTime)
            }
        }
        // Reached when every attempt on every host failed, or when configHosts is empty.
        return null
    }
}
