package com.meta.biz.mgs.data.model

/**
 * Content and extra are nullable but required; only style may be omitted.
 */
data class MGSMessage(
    val content: String?,
    val mgsMessageExtra: MGSMessageExtra?,
    val style:RichTextStyle? = null
) {
    /** The sending player's id (the sender's imUser), as the room tab's report click reads it. */
    val gameUserId: String?
        get() = mgsMessageExtra?.imUser?.id
}
