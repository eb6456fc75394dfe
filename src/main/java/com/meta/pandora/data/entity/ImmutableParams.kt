/*
 * Wraps a Params instance and forwards each call to it, exposing only lookups, an emptiness check
 * and conversions to JSON, text or a plain map.
 */
package com.meta.pandora.data.entity

class ImmutableParams(private val params: Params) {

    fun contains(key: String): Boolean = params.contains(key)

    fun get(key: String): Any? = params.get(key)

    fun isEmpty(): Boolean = params.isEmpty

    fun toJson(): String = params.toJson()

    override fun toString(): String = params.toString()

    fun unboxing(): Map<String, Any?> = params.unboxing()
}
