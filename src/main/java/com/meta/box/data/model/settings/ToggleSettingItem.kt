package com.meta.box.data.model.settings

/**
 * Adds a checked state to the key and title required by SettingItem.
 */
data class ToggleSettingItem(
    @get:JvmName("toggleKey") val key: String,
    @get:JvmName("toggleTitle") val title: String,
    val isChecked: Boolean,
) : SettingItem() {
    // SettingItem is Java, and a Kotlin property cannot override its getters: they are overridden
    // as functions returning the properties (renamed on the JVM so the two do not clash).
    override fun getKey(): String = key
    override fun getTitle(): String = title
}
