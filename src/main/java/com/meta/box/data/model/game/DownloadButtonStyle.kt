/*
 * Groups a button state with resource ids; process defaults to -1.
 */
package com.meta.box.data.model.game

data class DownloadButtonStyle(
    val state: Int,
    val textResId: Int,
    val iconResId: Int,
    val backgroundColorRes: Int,
    val isIdleShowStroke: Boolean,
    val process: Float = -1f
)
