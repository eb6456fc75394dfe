/*
 * Title, image and body text of a message, each of which may be null.
 */
package com.meta.box.data.model.im

data class SystemMessageContent(
    val title: String?,
    val image: String?,
    val content: String?
)
