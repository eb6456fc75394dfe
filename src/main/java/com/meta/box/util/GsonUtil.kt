/*
 * Shared JSON helpers built on one default Gson instance: parsing into a class or a full generic
 * type, reading one string field, and serializing. Each of these catches failures, logs them
 * through Logger2 and returns null or the caller's default. readJsonFile is the exception and lets
 * its errors propagate. mapGson is a separate, lazily built Gson whose deserializer turns JSON
 * objects into maps, with whole numbers given as Long.
 */
package com.meta.box.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import logging.Logger2
import java.io.File
import java.lang.reflect.Type

object GsonUtil {
    @JvmField
    val gson: Gson = Gson()

    /**
     * Built on first use; the adapter is registered for the exact type Map<String, Any>, so only
     * lookups of that type reach the custom deserializer.
     */
    private val mapGson by lazy {
        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        GsonBuilder()
            .registerTypeAdapter(mapType, object : JsonDeserializer<Any> {
                override fun deserialize(
                    jsonElement: JsonElement?,
                    type: Type?,
                    context: JsonDeserializationContext?
                ): Any {
                    // A null element yields an empty map.
                    val map = HashMap<Any, Any>()
                    jsonElement?.asJsonObject?.let { jsonObject ->
                        jsonObject.entrySet()?.forEach { (key, value) ->
                            runCatching {
                                if (value is JsonPrimitive) {
                                    if (value.isNumber) {
                                        // Numbers are read as double first, so 3 becomes Long 3
                                        // and 3.5 stays Double 3.5; above 2^53 precision is
                                        // already lost, so 9007199254740993 comes back as
                                        // 9007199254740992.
                                        val asDouble = value.asDouble
                                        val asLong = asDouble.toLong()
                                        // Above the Long range, toLong clamps to Long.MAX_VALUE,
                                        // so the equality test below also fails and the value is
                                        // kept as a Double, for example 1e19.
                                        if (asDouble > Long.MAX_VALUE.toDouble()) {
                                            map[key] = asDouble
                                        }
                                        if (asDouble == asLong.toDouble()) {
                                            map[key] = asLong
                                        } else {
                                            map[key] = asDouble
                                        }
                                    } else {
                                        // Strings and booleans are stored as the JsonPrimitive
                                        // itself, not unwrapped; objects and arrays likewise keep
                                        // their JsonElement in the branch below.
                                        map[key] = value
                                    }
                                } else {
                                    map[key] = value
                                }
                            }.onFailure {
                                Logger2.error(it, "mapGson deserialize")
                            }
                        }
                    }
                    return map
                }
            }).serializeNulls().create()
    }

    /**
     * Parses json into T; returns null when json is null or malformed (the error is logged).
     */
    inline fun <reified T> gsonSafeParse(json: String?): T? {
        return try {
            // An empty json string also returns null from Gson without throwing.
            gson.fromJson(json, T::class.java)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParse")
            null
        }
    }

    /**
     * As gsonSafeParse, for generic types such as List<X> or Map<K, V>: the full type of T is kept.
     */
    inline fun <reified T> gsonSafeParseCollection(json: String?): T? {
        return try {
            // The anonymous TypeToken subclass captures the caller's concrete T only because the
            // function is inline with a reified parameter.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
    }

    /**
     * Every failure gives null: null json, a missing key, a JSON null value or a non-primitive
     * value; a number value comes back as text, so 5 gives "5".
     */
    @JvmStatic
    fun getStringByKey(key: String?, json: String?): String? {
        return runCatching {
            val jsonObject = gson.fromJson(json, JsonObject::class.java)
            jsonObject.get(key).asString
        }.onFailure {
            Logger2.error(it, "GsonUtil getStringByKey")
        }.getOrNull()
    }

    /**
     * Gson writes a null src as the text "null", so default is returned only when serialization
     * throws.
     */
    @JvmStatic
    fun safeToJson(src: Any?, default: String): String {
        return runCatching {
            gson.toJson(src)
        }.onFailure {
            Logger2.error(it, "GsonUtil safeToJson")
        }.getOrDefault(default)
    }

    /**
     * Reads the whole file into memory as UTF-8 text; IO and parse errors reach the caller.
     */
    @JvmStatic
    fun readJsonFile(file: File): JsonObject {
        val json = file.readText()
        return gson.fromJson(json, JsonObject::class.java)
    }
}
