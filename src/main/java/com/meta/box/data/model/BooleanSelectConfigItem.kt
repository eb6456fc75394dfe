/*
 * Describes one on/off row in the developer settings list, keyed by one of the TYPE_ constants,
 * with a fixed display label for its state.
 */
package com.meta.box.data.model

data class BooleanSelectConfigItem(
    val name: String,
    val isTrue: Boolean,
    val type: Int,
    val enable: Boolean = true,
) : DeveloperItem(DevItemType.BooleanSelect) {
    companion object {
        const val TYPE_DOWNLOAD_FULL_LIB = 1
        const val TYPE_EVENT_DIALOG = 2
        const val TYPE_LOG_DEBUG = 3
        const val TYPE_CRASH = 4
        const val TYPE_PCDN = 5
        const val TYPE_DETAIL_INFO_DIALOG = 6
    }

    /**
     * Derived from isTrue on each read, so it always shows one of two fixed labels.
     */
    val value: String get() = if (isTrue) "已开启" else "已关闭"
}
