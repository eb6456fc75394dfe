/*
 * Reads a typed config value: normally the experiment value from PandoraCore, or a locally stored
 * preference when developer mode is on.
 */
package com.meta.analytics.libra

import androidx.annotation.Keep
import app.config2.PreferenceHelper
import app.events.PandoraCore

@Keep
class ToggleControl {

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getValue(key: String, defaultValue: T): T {
            val isDebug = PreferenceHelper.isDeveloperEnabled()
            return if (isDebug.not()) {
                PandoraCore.getExperimentValue(defaultValue, key) as T
            } else {
                (PreferenceHelper.getPreference(key, defaultValue) ?: defaultValue) as T
            }
        }
    }
}
