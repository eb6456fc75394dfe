/*
 * Overrides public BuildConfig static fields with values saved in the download key-value store,
 * but only when developer mode is active. The sync pass reads each stored value with the getter
 * matching the field's current type and passes it to applyFieldValue. applyFieldValue sets the
 * field by reflection and saves the value back. The key-value store is resolved lazily from Koin,
 * so Koin must be started before either method runs.
 */
package com.meta.box.app.initialize

import com.meta.box.BuildConfig
import java.lang.reflect.Field
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import timber.log.Timber

object DeveloperConfigSync {

    /**
     * Resolved from the Koin global context on first access and then reused for every later call.
     */
    private val settingsLazy = lazy(DeveloperSettingsInit)

    private object DeveloperSettingsInit : () -> MetaKVStore {
        override fun invoke(): MetaKVStore {
            return GlobalContext.get().get()
        }
    }

    private fun getSettings(): MetaKVStore {
        return settingsLazy.value
    }

    /**
     * Returns immediately unless the game store's developer-open flag is set. Only fields whose
     * names already exist as keys in downloadKV are touched.
     */
    fun syncDeveloperConfig() {
        val isOpenDeveloper =
            getSettings().gameStore.isDevOpenActive
        Timber.d("initConfig isOpenDeveloper:$isOpenDeveloper")
        if (!isOpenDeveloper) return
        val clazz = BuildConfig::class.java
        for (field in clazz.fields) {
            val filedName = field.name
            val kv = getSettings().downloadKV
            if (kv.mmkv.containsKey(filedName)) {
                val fieldResult = clazz.runCatching {
                    getField(filedName)
                }
                // The receiver is ignored for static fields. A failed lookup yields null, which
                // falls to the else branch and leaves the field unchanged.
                val oldFieldValue = (fieldResult.getOrNull() as? Field)?.get(clazz)

                // The stored value is read with the type of the field's current value. For
                // example, an Int field whose key holds 3 yields 3. Fields of any other type, such
                // as Double, yield null and are skipped.
                val newFieldValue: Any? = when (oldFieldValue) {
                    is String -> {
                        val kv = getSettings().downloadKV
                        kv.mmkv.getString(filedName, "")
                    }

                    is Int -> {
                        val kv = getSettings().downloadKV
                        kv.mmkv.getInt(filedName, -1)
                    }

                    is Long -> {
                        val kv = getSettings().downloadKV
                        kv.mmkv.getLong(filedName, -1)
                    }

                    is Boolean -> {
                        val kv = getSettings().downloadKV
                        kv.mmkv.getBoolean(filedName, false)
                    }

                    is Float -> {
                        val kv = getSettings().downloadKV
                        kv.mmkv.getFloat(filedName, -1f)
                    }

                    else -> null
                }
                // applyFieldValue also writes the value back to downloadKV under the same name
                // after setting the field.
                if (newFieldValue != null) applyFieldValue(
                    fieldValue = newFieldValue,
                    fieldName = filedName
                )
                Timber.d("fieldName:$filedName oldFieldValue: $oldFieldValue , newFieldValue: $newFieldValue")
            }
        }
        // Reached only in developer mode. Logs the environment-related BuildConfig values after
        // the override loop has finished.
        val baseUrl = BuildConfig.BASE_URL
        val pandoraEnvType = BuildConfig.PANDORA_ENV_TYPE
        val modAdDexEnvType = BuildConfig.MOD_AD_DEX_ENV_TYPE
        val mgsEnvType = BuildConfig.MGS_ENV_TYPE
        Timber.d(
            "initConfig \nBaseUrl:$baseUrl," +
                    "\nPandora:$pandoraEnvType, " +
                    "\nModAdDex:$modAdDexEnvType, " +
                    "\nMGS:$mgsEnvType",
        )
    }

    /**
     * Sets the named public static field on BuildConfig. The value is persisted to downloadKV,
     * using the putter for its runtime type, only if the reflective set succeeds. Values of other
     * types are set but not persisted. A failed set is swallowed without logging, and only an
     * unknown field name is logged as an error.
     */
    fun applyFieldValue(fieldValue: Any, fieldName: String) {
        val clazz = BuildConfig::class.java
        val fieldRunCatching = clazz.runCatching {
            getField(fieldName)
        }
        val field = fieldRunCatching.getOrNull() as? Field?
        if (field != null) {
            field
                .runCatching {
                    isAccessible = true
                    set(clazz, fieldValue)
                }.onSuccess {
                    when (fieldValue) {
                        is String -> {
                            val kv = getSettings().downloadKV
                            kv.mmkv.putString(fieldName, fieldValue)
                        }

                        is Int -> {
                            val kv = getSettings().downloadKV
                            kv.mmkv.putInt(fieldName, fieldValue)
                        }

                        is Boolean -> {
                            val kv = getSettings().downloadKV
                            kv.mmkv.putBoolean(fieldName, fieldValue)
                        }

                        is Float -> {
                            val kv = getSettings().downloadKV
                            kv.mmkv.putFloat(fieldName, fieldValue)
                        }

                        is Long -> {
                            val kv = getSettings().downloadKV
                            kv.mmkv.putLong(fieldName, fieldValue)
                        }

                        else -> {}
                    }
                }
        } else {
            Timber.e("fieldName: $fieldName Not Find!")
        }
    }
}
