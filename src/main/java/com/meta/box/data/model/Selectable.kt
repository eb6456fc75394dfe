/*
 * Pairs any value with a selection flag, unselected by default.
 */
package com.meta.box.data.model

data class Selectable<T>(
    val data: T,
    val isSelected: Boolean = false
)
