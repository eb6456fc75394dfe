/*
 * Serializable tag whose mutable isSelected flag tracks selection; tagId defaults to -1.
 */
package com.meta.box.data.model.choice

import java.io.Serializable

data class GameLabel(
    val tagId: Long = -1L,
    val tagName: String = "",
    var isSelected: Boolean = false,
) : Serializable
