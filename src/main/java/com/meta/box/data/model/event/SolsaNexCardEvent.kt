/*
 * Event data holding one required target id string and compared by value.
 */
package com.meta.box.data.model.event

data class SolsaNexCardEvent(
    val targetId: String,
)
