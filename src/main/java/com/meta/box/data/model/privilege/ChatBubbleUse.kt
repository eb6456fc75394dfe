/*
 * Carries two mutable, nullable strings, nineBit and textColor, which callers may reassign.
 */
package com.meta.box.data.model.privilege

data class ChatBubbleUse(
    var nineBit: String?,
    var textColor: String?
)
