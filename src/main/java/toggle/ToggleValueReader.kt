/*
 * Resolves a toggle value in this order: a build-time value override, then the experiment value
 * from PandoraCore, then a build-time default override, then the caller's default. resolveOverride
 * accepts an override only when its type fits the default's type, and otherwise keeps the default;
 * normalize is left to subclasses.
 */
package toggle

import app.events.PandoraCore
import com.meta.box.BuildConfig

abstract class ToggleValueReader {

    abstract fun normalize(value: String?): String?

    open fun getValue(clazz: Class<*>, defaultValue: Any, key: String): Any {
        // The default override becomes the fallback passed to PandoraCore, and is also used when
        // that call returns null.
        val resolvedDefault =
            BuildConfig.PANDORA_TOGGLE_DEFAULT_VALUE_OVERRIDE.takeIf { it.containsKey(key) }
                ?.let { resolveOverride(defaultValue, key, it) } ?: defaultValue
        // the value override is resolved against the caller's default, not the resolved one
        return BuildConfig.PANDORA_TOGGLE_VALUE_OVERRIDE.takeIf { it.containsKey(key) }
            ?.let { resolveOverride(defaultValue, key, it) }
            ?: PandoraCore.getExperimentValue(resolvedDefault, key) ?: resolvedDefault


    }

    companion object {
        @JvmStatic
        fun resolveOverride(originValue: Any, key: String, value: Map<String, Any>): Any {
            // A key that is present but mapped to null keeps the original value.
            val nullableValue: Any = value[key] ?: return originValue
            return if (originValue is String) {
                kotlin.runCatching { nullableValue.toString() }.getOrDefault(originValue)
            } else if (originValue is Int) {
                // An Int default accepts any Number and returns it unchanged. The other numeric
                // types need an exact type match, so a Long default of 5 with an Int override of
                // 10 stays 5.
                kotlin.runCatching { nullableValue as Number }.getOrDefault(originValue)
            } else if (originValue is Long) {
                kotlin.runCatching { nullableValue as Long }.getOrDefault(originValue)
            } else if (originValue is Float) {
                kotlin.runCatching { nullableValue as Float }.getOrDefault(originValue)
            } else if (originValue is Double) {
                kotlin.runCatching { nullableValue as Double }.getOrDefault(originValue)
            } else if (originValue is Boolean) {
                kotlin.runCatching { nullableValue as Boolean }.getOrDefault(originValue)
            } else originValue
        }
    }
}
