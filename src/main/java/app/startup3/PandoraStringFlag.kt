/*
 * Resolves a string flag by key. With developer mode on, the stored preference wins and a null
 * falls back to def; otherwise the value comes from BuildConfig.ability.
 */
package app.startup3

import com.meta.box.BuildConfig
import com.meta.box.function.pandora.PandoraToggle
import app.config2.PreferenceHelper

object PandoraStringFlag : (String, String) -> String {
    override fun invoke(key: String, def: String): String {
        // The bare reference to PandoraToggle forces that object to initialise before any value is
        // read.
        PandoraToggle
        return if (PreferenceHelper.isDeveloperEnabled()) {
            val kvValue = PreferenceHelper.getPreference(key, def)
            kvValue as String? ?: def
        } else {
            BuildConfig.ability.getValue(
                String::class.java,
                def,
                key
            ) as String
        }
    }
}
