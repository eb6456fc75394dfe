/*
 * Holds one non-null target id, and equality compares only that id.
 */
package com.meta.box.data.model.event.mgs

data class MgsClearEvent(
    val targetId: String // 频道id
)
