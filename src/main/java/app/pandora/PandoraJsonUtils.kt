package app.pandora

import app.events.Pandora
import java.util.regex.Pattern
import kotlin.math.roundToLong
import kotlinx.serialization.json.Json

/**
 * JSON serialization, size formatting, and value parsing utilities.
 */
internal object PandoraJsonUtils {

    /** Pre-compiled pattern that matches strings containing only ASCII characters. */
    val ASCII_PATTERN: Pattern = Pattern.compile("^\\p{ASCII}*$")

    /**
     * Global [Json] instance configured for Pandora serialization:
     * encoding default values, ignoring unknown keys, and omitting null values.
     */
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        // Null properties are left out on encode, and missing nullable ones decode as null.
        explicitNulls = false
    }

    val serializer = Base64Codec()

    /**
     * Attempts to parse [value] into the same type as [defValue].
     * Returns [defValue] if [value] is null/empty or parsing fails (when not in debug mode).
     *
     * Supported types: String, Int, Long, Boolean, Float, Double, Short, Byte.
     */
    fun parseValueOr(key: String, value: String?, defValue: Any?): Any? {
        return try {
            // Null and empty both give defValue, so an empty string never overrides a String
            // default.
            if (value.isNullOrEmpty()) {
                defValue
            } else {
                // The target type comes from defValue's runtime type. A null defValue hits the
                // else branch, and toBoolean gives false for anything but "true".
                when (defValue) {
                    is String -> value
                    is Int -> value.toInt()
                    is Long -> value.toLong()
                    is Boolean -> value.toBoolean()
                    is Float -> value.toFloat()
                    is Double -> value.toDouble()
                    is Short -> value.toShort()
                    is Byte -> value.toByte()
                    else -> throw IllegalStateException(
                        "不支持该类型 key:$key, value:$value, defValue:$defValue"
                    )
                }
            }
        } catch (e: Exception) {
            // Debug builds surface bad values, while release builds fall back to defValue.
            if (Pandora.config.debug) throw e else defValue
        }
    }

    /**
     * Formats a raw byte [size] into a human-readable string using B/KB/MB/GB/TB units.
     *
     * [total] is the denominator used to compute the percentage of [size] relative to the whole.
     * Returns a string like `"1.5 MB (25.0%)"`.
     */
    fun formatSize(size: Long, total: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val d = size.toDouble()
        var unitIndex = 0
        var scaled = d
        // Divides only while above 1024, so 1024 stays "1024.0 B", and it stops at TB.
        while (scaled > 1024.0 && unitIndex < 4) {
            scaled /= 1024
            unitIndex++
        }
        // Rounds to two decimals, e.g. 1572864 gives 1.5 MB and, with total 6291456, 25.0%. A size
        // of 0 gives 0.0%, even when total is also 0.
        val rounded = (scaled * 100).roundToLong() / 100.0
        val percent = if (size == 0L) 0.0 else (d / total * 10000).roundToLong() / 100.0
        return "$rounded ${units[unitIndex]} ($percent%)"
    }

    /**
     * Converts a dot-separated version string like `"1.2.3"` or `"1.2.3-rc1"`
     * into a number by concatenating each segment's first 2 characters.
     *
     * Example: `"1.2.3"` → `"123"` → `123`
     */
    fun versionToCode(version: String): Long {
        // Everything after the first "-" is dropped.
        val versionStr = version.split("-")[0]
        val versionSegments = versionStr.split(".")

        return try {
            var result = ""
            versionSegments.forEach {
                // Keeps two characters per segment with no padding, e.g. "1.10.3" gives 1103 and
                // "10.2.3" gives 1023.
                result += it.take(2)
            }
            result.toLong()
        } catch (e: Exception) {
            if (Pandora.config.debug) {
                throw IllegalArgumentException(
                    "versionToCode error: $version,only support x.x.x or x.x.x-yyyy format"
                )
            } else {
                // Non-numeric segments give 0 outside debug.
                0L
            }
        }
    }
}
