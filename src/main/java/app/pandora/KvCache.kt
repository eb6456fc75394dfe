package app.pandora

/**
 * Pandora's key-value store (one per env, see Pandora.storage); MmkvStorage keeps it in MMKV.
 */
abstract class KvCache(val id: String) {
    abstract fun getLong(key: String, default: Long): Long

    /** "" when the key is missing. */
    abstract fun getString(key: String): String

    abstract fun putLong(key: String, value: Long)

    abstract fun putString(key: String, value: String)

    operator fun get(key: String): String = getString(key)

    fun get(key: String, default: Long): Long = getLong(key, default)

    fun put(key: String, value: String) = putString(key, value)

    fun put(key: String, value: Long) = putLong(key, value)
}
