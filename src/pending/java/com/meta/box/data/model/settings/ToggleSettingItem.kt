package com.meta.box.data.model.settings

/**
 * Adds a checked state to the key and title required by SettingItem.
 */
data class ToggleSettingItem(
    override val key: String,
    override val title: String,
    val isChecked: Boolean,
) : SettingItem()
