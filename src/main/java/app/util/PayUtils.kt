/*
 * Standalone helpers exposed to Java under one class name. They parse a semicolon-separated result
 * message for a trade token, convert ints to bytes, time a call in milliseconds, narrow longs to
 * ints safely, and accumulate repeated values into a list. Other helpers recursively convert maps
 * and collections to JSON, read URI query parameters and convert dp to pixels. Apart from
 * isFastClick, which shares the top-level lastCallTime across all callers, the functions keep no
 * state.
 */
@file:JvmName("PayUtils")

package app.util

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import org.json.JSONArray
import org.json.JSONObject

/**
 * Scans every ";" segment of the form result={...} and splits its inside on "&". For example,
 * result={a=1&trade_token="abc"} yields abc, with or without the quotes. A later matching segment
 * overwrites an earlier one, and null is returned when nothing matches.
 */
fun extractTradeToken(message: String?): String? {
    if (message == null || TextUtils.isEmpty(message)) return null
    var token: String? = null
    val list: List<String> = message.split(";")
    for (i in list.indices) {
        if (list[i].startsWith("result={") && list[i].endsWith("}")) {
            // The substring drops the 8-character "result={" prefix and the closing brace.
            val list2: List<String> = list[i].substring(8, list[i].length - 1).split("&")
            var j = 0
            while (j < list2.size) {
                if (list2[j].startsWith("trade_token=\"") && list2[j].endsWith("\"")) {
                    // Skips the 13-character prefix up to and including the opening quote, and
                    // drops the closing quote.
                    token = list2[j].substring(13, list2[j].length - 1)
                    break
                }
                if (list2[j].startsWith("trade_token=")) {
                    token = list2[j].substring(12)
                    break
                }
                j++
            }
        }
    }
    return token
}

/**
 * Writes the value big-endian, most significant byte first. For example, 258 gives [0, 0, 1, 2],
 * and -1 gives four 0xFF bytes because the shift keeps the sign.
 */
fun intToBytes(n: Int): ByteArray? {
    var i: Int = n
    val bArr = ByteArray(4)
    for (i2 in 3 downTo 0) {
        bArr[i2] = (i % 256).toByte()
        i = i shr 8
    }
    return bArr
}

fun <T> measureTime(fn: () -> T): Pair<T, Double> {
    val startTime: Long = System.nanoTime()
    val result: T = fn()
    val endTime: Long = System.nanoTime()
    // Returns elapsed nanoseconds converted to milliseconds, e.g. 2,500,000 ns becomes 2.5.
    return Pair(result, (endTime - startTime) / 1e6)
}

fun toIntExact(value: Long): Int {
    val ret_val: Int = value.toInt()
    // A value outside the Int range changes when truncated, e.g. 2^31 becomes -2147483648, so the
    // mismatch throws.
    if (ret_val.toLong() != value) {
        throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group ($value)")
    }
    return ret_val
}

@Suppress("UNCHECKED_CAST")
fun appendValue(existing: Any?, newValue: Any?): Any? {
    val v: Any? = if (existing == null) {
        newValue
    } else if (existing is ArrayList<*>) {
        (existing as ArrayList<Any?>).add(newValue)
        existing
    } else {
        val arrayList: ArrayList<Any?> = ArrayList<Any?>(4)
        arrayList.add(existing)
        arrayList.add(newValue)
        arrayList
    }
    return v
}

fun Collection<*>.collectionToJsonArray(): JSONArray {
    val jSONArray = JSONArray()
    // Nested maps and collections are converted recursively. Any exception stops the loop, and the
    // partly filled array is returned.
    runCatching {
        val it: Iterator<*> = iterator()
        while (it.hasNext()) {
            val value: Any? = it.next()
            if (value is Map<*, *>) {
                jSONArray.put(value.mapToJsonObject())
            } else if (value is Collection<*>) {
                jSONArray.put(value.collectionToJsonArray())
            } else {
                jSONArray.put(value)
            }
        }
    }
    return jSONArray
}

fun Map<*, *>.mapToJsonObject(): JSONObject {
    val jSONObject = JSONObject()
    // Keys are stringified, so a null key becomes "null". Under org.json, putting a null value
    // removes that key instead of storing it.
    runCatching {
        for (entry in entries) {
            val value: Any? = entry.value
            if (value is Map<*, *>) {
                jSONObject.put(entry.key.toString(), value.mapToJsonObject())
            } else if (value is Collection<*>) {
                jSONObject.put(entry.key.toString(), value.collectionToJsonArray())
            } else {
                jSONObject.put(entry.key.toString(), entry.value)
            }
        }
    }
    return jSONObject
}

fun Map<*, *>.mapToJsonString(): String {
    return mapToJsonObject().toString()
}

fun createInstance(clazz: Class<*>): Any {
    return clazz.declaredConstructors.first { it.parameterTypes.size == 1 }.newInstance(null)
}

var lastCallTime: Long = 0
/**
 * Returns true for a call less than 600 ms after the last accepted one. Rejected calls do not move
 * the reference time. For example, after an accepted call at 1000 ms, a call at 1500 is fast, and
 * one at 1700 is accepted.
 */
fun isFastClick(): Boolean {
    val currentTimeMillis = SystemClock.elapsedRealtime()
    if (currentTimeMillis - lastCallTime < 600) {
        return true
    }
    lastCallTime = currentTimeMillis
    return false
}

/**
 * Keeps insertion order and skips parameters with null or empty values. For a repeated name,
 * getQueryParameter yields its first value. Opaque URIs throw on query access, which leaves the
 * map empty.
 */
fun Uri.getQueryParams(): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    runCatching {
        val names: Set<String>? = queryParameterNames
        if (names != null) {
            for (name in names.toMutableList()) {
                val value: String? = getQueryParameter(name)
                if (!value.isNullOrEmpty()) {
                    map[name] = value
                }
            }
        }
    }
    return map
}

/**
 * Exposed to Java as a plain static field instead of a getter.
 */
@JvmField
val keyBytes: ByteArray = byteArrayOf(0xBE.toByte(), 0xDA.toByte(), 0xB0.toByte(), 0x1D.toByte())

/**
 * Uses the system display metrics rather than a context's, and truncates the result. At density
 * 2.75, 10 dp gives 27.5, which becomes 27.
 */
fun dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, Resources.getSystem().displayMetrics
    ).toInt()
}

