/*
 * Reads one HTTP response as a JSON object and returns null for any status outside 200 to 299.
 */
package app.loader

import org.json.JSONObject
import java.net.HttpURLConnection

class JsonFetcher(val connection: HttpURLConnection) {

    fun fetchJson(): JSONObject? {
        try {
            val code = connection.responseCode
            if (code !in 200..299) {
                return null
            }
            val json = connection.inputStream.use {
                return@use String(it.readBytes(), Charsets.UTF_8)
            }
            // A parse error still throws here, but the finally block disconnects in every case.
            return JSONObject(json)
        } finally {
            connection.disconnect()
        }
    }
}
