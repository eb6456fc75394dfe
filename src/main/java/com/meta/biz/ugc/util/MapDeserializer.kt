/*
 * Turns a JSON object into a HashMap keyed by field name, storing whole numbers as Long and other
 * numbers as Double. Strings, booleans, nested values and JSON null are kept as Gson elements
 * rather than being converted.
 */
package com.meta.biz.ugc.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import logging.Logger2
import java.lang.reflect.Type

class MapDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val map = HashMap<Any, Any>()
        // A null input yields an empty map. Each entry is converted inside its own runCatching, so
        // a failing entry is logged and its key is left out while the rest still load.
        json?.asJsonObject?.entrySet()?.forEach { entry ->
            runCatching {
                when (val primitiveValue = entry.value) {
                    is JsonPrimitive -> {
                        if (primitiveValue.isNumber) {
                            // Whole numbers are stored as Long, all others as Double
                            val numericValue = primitiveValue.asDouble
                            // toLong truncates toward zero and clamps out-of-range values, so the
                            // round-trip check below detects both fractions and overflow; integers
                            // above 2^53 may already be rounded by asDouble.
                            val longValue = numericValue.toLong()
                            if (numericValue > Long.MAX_VALUE) {
                                map[entry.key] = numericValue
                            }
                            // For 3.0 the round trip matches and 3L is stored. For 2.5 it gives
                            // 2.0, so 2.5 stays Double. 1e19 clamps to Long.MAX_VALUE and also
                            // stays Double.
                            if (numericValue == longValue.toDouble()) {
                                map[entry.key] = longValue
                            } else {
                                map[entry.key] = numericValue
                            }
                        } else {
                            // Strings and booleans are stored as JsonPrimitive objects, not as
                            // Kotlin values.
                            map[entry.key] = primitiveValue
                        }
                    }
                    else -> {
                        // Nested objects, arrays and JsonNull are stored as-is, with no recursive
                        // conversion.
                        map[entry.key] = entry.value
                    }
                }
            }.onFailure {
                Logger2.error(it, "mapGson deserialize")
            }
        }
        return map
    }
}
