/*
 * Holds event parameters as a string-keyed map of JSON elements. Values are checked and converted
 * when they come in, and turned back into plain values when they go out. Single values go through
 * realPut, which in debug builds rejects repeated, reserved or pd_-prefixed keys. realPut also
 * drops empty input and uses getPrimitive to turn scalars, arrays and collections into
 * JsonPrimitive or JsonArray. toJson serializes data as a JsonObject, and unboxing maps it back to
 * plain values through getBaseValue.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.pandora.Log2
import reserved.ReservedKeys

@Serializable
open class Params internal constructor(
    @Transient
    internal val kind: String = "",
    internal val data: MutableMap<String, JsonElement> = mutableMapOf(),
) {

    var isImmediately: Boolean = false
    var isWithAllCache: Boolean = false

    /**
     * Returns the stored JsonElement itself, not the unboxed value that unboxing yields.
     */
    operator fun get(key: String): Any? {
        return data[key]
    }

    /**
     * Infers the type from the primitive's text: quoted strings stay strings, true/false in any
     * case become Boolean, text with a dot becomes Double and the rest is parsed as Long, so 5
     * gives 5L.
     */
    private fun getBaseValue(jsonPrimitive: JsonPrimitive): Any? {
        return when {
            jsonPrimitive.isString -> {
                jsonPrimitive.content
            }

            jsonPrimitive.content.lowercase() in listOf("true", "false") -> {
                jsonPrimitive.content.toBoolean()
            }

            jsonPrimitive.content.contains(".") -> {
                jsonPrimitive.content.toDouble()
            }

            else -> {
                jsonPrimitive.content.toLong()
            }
        }
    }

    /**
     * Anything other than a scalar, including null or a nested collection, throws in debug builds
     * and otherwise becomes JsonNull, which realPut filters out.
     */
    private fun getPrimitive(name: String, any: Any?): JsonPrimitive {
        return when (any) {
            is Number -> {
                JsonPrimitive(any)
            }

            is String -> {
                JsonPrimitive(any)
            }

            is Boolean -> {
                JsonPrimitive(any)
            }

            is JsonPrimitive -> {
                any
            }

            else -> {
                val errorDes =
                    "$kind.$name,value:($any) type error,only support primitive(number/string/boolean) and collection<primitive> and array<primitive>"

                // Unsupported values only crash in debug builds; otherwise they are dropped
                if (Log2.isDebug) {
                    throw IllegalStateException(errorDes)
                }
                JsonNull
            }
        }
    }

    operator fun contains(key: String): Boolean {
        return data.containsKey(key)
    }

    val isEmpty: Boolean
        get() = data.isEmpty()

    /**
     * Merges other into this instance and returns it, rather than building a new Params.
     */
    operator fun plus(other: Params): Params {
        put(other)
        return this
    }

    internal fun realPut(
        key: String,
        value: Any?,
        checkReserved: Boolean = false,
    ) {
        // Key checks run only in debug builds, so in release a repeated key simply overwrites the
        // earlier value.
        if (Log2.isDebug) {
            if (data.containsKey(key)) {
                val errorDesc = "$kind.$key repeated assignment!!!"
                throw IllegalStateException(errorDesc)
            }

            val keyLowerCase = key.lowercase()
            if (keyLowerCase in ReservedKeys.keys) {
                val errorDesc = "$kind.$key is a reserved key，please rename it"
                throw IllegalStateException(errorDesc)
            }

            if (checkReserved && keyLowerCase.startsWith("pd_")) {
                val errorDesc = "the prefix 'pd_' of $kind.$key is a reserved prefix，please rename it"
                throw IllegalStateException(errorDesc)
            }
        }

        if (!checkValidValue(value)) {
            Log2.logger.w(Log2.TAG, "$kind.$key value is empty,will be ignored")
            return
        }

        // Each element is converted separately and JsonNull entries are removed; for example,
        // listOf(1, null, "a") in release stores [1,"a"].
        val result = when (value) {
            is Array<*> -> {
                val jsonPrimitives = value.map {
                    getPrimitive(key, it)
                }
                JsonArray(
                    jsonPrimitives.filter {
                        it != JsonNull
                    }
                )
            }

            is Collection<*> -> {
                val jsonPrimitives = value.map {
                    getPrimitive(key, it)
                }
                JsonArray(
                    jsonPrimitives.filter {
                        it != JsonNull
                    }
                )
            }

            else -> {
                getPrimitive(key, value)
            }
        }

        when {
            result == JsonNull -> {
                Log2.logger.w(Log2.TAG, "$kind.$key value is null,will be ignored")
            }

            // Reached when the input was non-empty but every element was dropped, so nothing is
            // stored.
            result is JsonArray && result.isEmpty() -> {
                Log2.logger.w(Log2.TAG, "$kind.$key value has null elements,will be ignored")
            }

            else -> {
                data[key] = result
            }
        }
    }

    /**
     * Only empty strings, collections and arrays are rejected here; null passes and is caught
     * later as JsonNull.
     */
    private fun checkValidValue(any: Any?): Boolean {
        if (any is String && any.isEmpty()) return false
        if (any is Collection<*> && any.isEmpty()) return false
        if (any is Array<*> && any.isEmpty()) return false
        return true
    }

    internal fun remove(key: String): JsonElement? {
        return data.remove(key)
    }

    fun toJson(): String {
        return toJsonObj().toString()
    }

    internal fun toJsonObj(): JsonObject {
        return JsonObject(data)
    }

    override fun toString(): String {
        return data.toString()
    }

    /**
     * Whole numbers come back as Long and decimals as Double; entries that are neither primitives
     * nor arrays are skipped rather than stored as null.
     */
    fun unboxing(): Map<String, Any?> {
        if (data.isEmpty()) {
            return emptyMap()
        }
        val map = LinkedHashMap<String, Any?>()
        data.forEach { (key, ele) ->
            val any = when {
                ele is JsonPrimitive -> {
                    getBaseValue(ele)
                }

                ele is JsonArray -> {
                    ele.map {
                        getBaseValue(it as JsonPrimitive)
                    }
                }

                else -> {
                    return@forEach
                }
            }
            map[key] = any
        }
        return map
    }

    /**
     * Public entry that also rejects the pd_ prefix in debug builds; returns this for chaining.
     */
    fun put(key: String, value: Any?): Params {
        realPut(key, value, true)
        return this
    }

    /**
     * Copies entries directly, without realPut's checks, and replaces values for keys that already
     * exist.
     */
    fun put(other: Params) {
        data.putAll(other.data)
    }

    fun put(params: Map<String, Any?>) {
        params.forEach {
            put(it.key, it.value)
        }
    }

    /**
     * Primitives and arrays of primitives are kept, while nested objects throw in debug builds and
     * are dropped otherwise.
     */
    fun put(json: JsonObject) {
        json.forEach { (key, element) ->
            put(key, element)
        }
    }
}
