package com.meta.biz.mgs.data.model

/**
 * Content and extra are nullable but required; only style may be omitted.
 */
data class MGSMessage(
    val content: String?,
    val mgsMessageExtra: MGSMessageExtra?,
    val style:RichTextStyle? = null
)
