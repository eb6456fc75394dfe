/*
 * Keeps settings in the mmkv of a MetaKVStore's gameStore. The store comes lazily from the global
 * Koin container, so any call before Koin starts throws IllegalStateException, and a later call
 * tries the lookup again.
 */
package app.config2

import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

object PreferenceHelper {
    private val prefsLazy by lazy(PrefsProvider)

    private object PrefsProvider : Function0<MetaKVStore> {
        override fun invoke(): MetaKVStore =
            (GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")).get()
    }

    // 读取字符串值并按默认值的类型转换，转换失败时返回默认值
    fun getPreference(key: String, default: Any?): Any? {
        val raw = prefsLazy.gameStore.mmkv.getString(key, "")
        if (raw.isNullOrEmpty()) return default

        // Converts by the default's runtime type: with a default of 0, a stored "12" gives 12 and
        // "abc" gives 0. For a Boolean default, only "true" in any letter case gives true.
        return when (default) {
            is String  -> raw
            is Int     -> raw.toIntOrNull()     ?: default
            is Long    -> raw.toLongOrNull()    ?: default
            is Float   -> raw.toFloatOrNull()   ?: default
            is Double  -> raw.toDoubleOrNull()  ?: default
            is Boolean -> raw.toBoolean()
            else       -> raw
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        prefsLazy.gameStore.mmkv.putBoolean(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean =
        prefsLazy.gameStore.mmkv.getBoolean(key, default)

    fun isDeveloperEnabled(): Boolean =
        prefsLazy.gameStore.mmkv.getBoolean("pandora_toggle_developer_enable", false)
}
