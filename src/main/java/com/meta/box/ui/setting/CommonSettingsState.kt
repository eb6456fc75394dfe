/*
 * Holds the setting rows for the common settings screen; the list starts empty.
 */
package com.meta.box.ui.setting

import com.airbnb.mvrx.MavericksState
import com.meta.box.data.model.settings.SettingItem

data class CommonSettingsState(
    val items: List<SettingItem> = listOf()
) : MavericksState
