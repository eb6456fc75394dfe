package com.ralbevo.lib.reflections.type.method

import java.lang.reflect.Method

/**
 * Reflective handle to the method [name] of [owner] taking [parameterTypes], looked up once on
 * first use. A failed lookup or call leaves [method] null or keeps the cause in [error].
 */
class RefMethod<T>(
    private val owner: Class<*>,
    private val name: String,
    private vararg val parameterTypes: Class<*>,
) {
    var method: Method? = null
        private set
    var error: Throwable? = null
        private set
    private var initialized = false

    @Synchronized
    fun ensureInit() {
        if (initialized) return
        initialized = true
        try {
            method = owner.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
        } catch (e: Throwable) {
            error = e
        }
    }

    /** Calls the method on [receiver] with [args]; null when it can't be found or throws. */
    @Suppress("UNCHECKED_CAST")
    fun call(args: Array<Any>, receiver: Any?): T? {
        ensureInit()
        val m = method ?: return null
        return try {
            m.invoke(receiver, *args) as T?
        } catch (e: Throwable) {
            error = e
            null
        }
    }
}
