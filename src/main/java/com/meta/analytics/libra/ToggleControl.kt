package com.meta.analytics.libra

import androidx.annotation.Keep
import app.config2.PreferenceHelper
import app.events.PandoraCore

@Keep
class ToggleControl {

    companion object {

        @JvmStatic
        fun <T> getValue(key: String, defaultValue: T): T {
            // With developer mode on, a locally stored preference overrides the experiment value;
            // a null preference falls back to defaultValue.
            val isDebug = PreferenceHelper.isDeveloperEnabled()
            return if (isDebug.not()) {
                PandoraCore.getExperimentValue(defaultValue, key)
            } else {
                PreferenceHelper.getPreference(key, defaultValue) ?: defaultValue
            }
        }
    }
}
