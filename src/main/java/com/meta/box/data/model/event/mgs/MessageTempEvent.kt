/*
 * Carries a nullable target id and a nullable JSON string together.
 */
package com.meta.box.data.model.event.mgs

data class MessageTempEvent(
    val targetId: String?,
    val json: String?
)
