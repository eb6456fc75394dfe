/*
 * Performs one blocking HTTP request with HttpURLConnection and turns a successful JSON reply into
 * a caller-defined model. execute fills default headers, rebuilds the URL with query parameters,
 * opens the connection, writes the body for POST, reads the whole response and hands a 200 body to
 * parseResponse. parseResponse accepts either a bare JSON object or an envelope whose data field
 * holds the object. After the main-thread check, failures are printed rather than thrown, so
 * callers just get null. Server errors and transport failures trigger
 * PandoraCore.checkDynamicDomain.
 */
package app.http2

import android.os.Handler
import android.os.Looper
import app.events.PandoraCore
import app.net.request.FormPostRequestBuilder
import app.net.request.JsonParser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Description: 使用原生API（HttpURLConnection）进行网络请求的Executor
 */

/**
 * 执行请求并返回Model层自定义的结果
 */
class HttpExecutor {

    /**
     * Returns the parsed value only for HTTP 200 with a parseable object body, otherwise null; the
     * request's headers and url are modified in place.
     */
    fun <T> execute(requestBuilder: FormPostRequestBuilder, parser: JsonParser<T>): T? {
        // A thread with no Looper gets null here, which differs from the main looper, so such
        // threads may proceed.
        val isOnMainThread: Boolean = Looper.myLooper() == Looper.getMainLooper()
        if (isOnMainThread) {
            throw UnsupportedOperationException("can't request in main thread")
        }
        val request = requestBuilder.request.httpRequest
        //请求头缺少User-Agent时，补充默认值
        val userAgent = request.headers.get("User-Agent")
        // An empty header value is treated like a missing one and replaced.
        if (userAgent.isNullOrEmpty()) {
            request.headers["User-Agent"] = HttpRequest.getUserAgent()
        }
        // Only POST gets a default JSON Content-Type, and only when none or an empty one is set.
        if ("POST" == request.method) {
            if (request.headers.get("Content-Type").isNullOrEmpty()) {
                request.headers["Content-Type"] = "application/json; charset=utf-8"
            }
        }

        // Non-empty params are encoded into the URL for every method, POST included.
        if (request.params != null && request.params.size > 0) {
            var params: MutableMap<String, Any> = request.params
            if ("GET" == request.method) {
                params.putAll(HashMap<String, Any>())
            }
            request.url = HttpRequest.UrlBuilder.build(request.url, params)
        } else {
            // A GET with no params still passes through UrlBuilder, with an empty map.
            if ("GET" == request.method) {
                val EMPTY = HashMap<String, String>()
                request.url = HttpRequest.UrlBuilder.build(request.url, EMPTY)
            }
        }

        val start: Long = System.currentTimeMillis()
        request.buildBody()
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        var connection: HttpURLConnection? = null
        // Stays 200 in the log when an exception occurs before the response code is read.
        var resultCode: Int = 200
        var responseBody: String? = null
        var result: T? = null
        try {
            connection = URL(request.url).openConnection() as HttpURLConnection?
            connection!!.requestMethod = request.method
            // A connect or read timeout of 10 s raises an exception that reaches the Throwable
            // branch, which also checks the dynamic domain.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            val headers: Map<String?, String?> = request.headers
            if (headers != null && headers.size > 0) {
                val iterator: Iterator<Map.Entry<String?, String?>> = headers.entries.iterator()
                while (iterator.hasNext()) {
                    val entry: Map.Entry<String?, String?> = iterator.next()
                    // Headers with a null key or value are skipped, not sent.
                    if (entry.key != null && entry.value != null) {
                        connection.setRequestProperty(entry.key, (entry.value))
                    }
                }
            }
            var body: String? = null
            // Only POST with a non-null body opens the output side; other methods never send a
            // body.
            if ("POST" == request.method) {
                body = request.buildBody()
                if (body != null) {
                    connection.doOutput = true
                }
            } else {
                connection.doOutput = false
            }
            connection.doInput = true
            connection.connect()
            if (body != null) {
                outputStream = connection.outputStream
                // Kotlin's toByteArray defaults to UTF-8, matching the declared charset.
                outputStream!!.write(body.toByteArray())
                outputStream!!.flush()
            }
            resultCode = connection.responseCode
            // Any code other than 200, including other 2xx codes, reads errorStream. That stream
            // may be null, which makes InputStreamReader throw into the Throwable branch.
            inputStream = if (resultCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream
            } else {
                connection.errorStream
            }
            reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            val buffer: StringBuilder = StringBuilder()
            // readLine drops line terminators, so multi-line bodies are joined without newlines;
            // this does not affect JSON parsing.
            while (true) {
                val line: String? = reader.readLine()
                if (line == null) {
                    break
                } else {
                    buffer.append(line)
                }
            }

            responseBody = buffer.toString()
            // Only 200 is parsed; 5xx triggers a domain check, while 4xx and others just return
            // null.
            if (resultCode == HttpURLConnection.HTTP_OK) {
                result = parseResponse<T>(responseBody, parser)
            } else if (resultCode >= 500) {
                PandoraCore.checkDynamicDomain(request.url)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()

            PandoraCore.checkDynamicDomain(request.url)
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Closing the reader also closes the underlying input or error stream.
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            connection?.disconnect()
        }

        val wrapper: Wrapper<T?> = Wrapper<T?>(result)
        logCost(request, start, resultCode, responseBody, wrapper)
        return wrapper.value
    }

    /**
     * For example, {"return_code":0,"data":{"id":1}} parses {"id":1}, and a bare {"id":1} is
     * parsed whole. A top-level array, a missing data field or a non-object data value yields
     * null.
     */
    private fun <T> parseResponse(response: String?, clazz: JsonParser<T>): T? {
        if (response == null || response.length == 0) {
            return null
        }
        val value: Any? = JSONTokener(response).nextValue()
        if (value is JSONObject) {
            //不包含返回码，表明不是标准的接口格式，直接解析
            if (!value.has("return_code")) {
                return clazz.parseJson(value)
            } else {
                //包含返回码，读取状态
                val state: Int = value.optInt("return_code")

                //提示信息存在的情况下，读取
                if (value.has("return_msg")) {
                    val message = value.optString("return_msg")
                }
                //存在data字段时，解析其中的数据对象
                if (value.has("data")) {
                    // optString turns a nested object into its text, so data may arrive either as
                    // an object or as a JSON-encoded string; both re-tokenize to a JSONObject.
                    val data = value.optString("data")
                    val secondValue: Any? = JSONTokener(data).nextValue()
                    if (secondValue is JSONObject) {
                        return clazz.parseJson(secondValue)
                    }
                }
            }
        }
        return null
    }

    /**
     * 持有单例实例
     */
    object Holder {
        /**
         * Created once, on first access to Holder, giving callers one shared executor.
         */
        val EXECUTOR = HttpExecutor()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
        private val handler: Handler = Handler(Looper.getMainLooper())

        fun logCost(request: HttpRequest, start: Long, code: Int, response: String?, wrapper: Wrapper<*>) {
            // Wall-clock milliseconds since start; 153 is formatted as "cost 153ms".
            val costTime:Long =System.currentTimeMillis() - start
            val costTimeFormat = String.format(Locale.ENGLISH, "cost %dms", costTime)
        }
    }
}
