/*
 * Holds a nullable target id, message id and JSON text as one value.
 */
package com.meta.box.data.model.event.mgs

data class NewMessageEvent(
    val targetId: String?,
    val messageId: String?,
    val json: String?
)
