package com.meta.box.data.model.feedback

import media2.MediaItem

/**
 * Both fields are mutable; onlineUrl defaults to null until assigned.
 */
data class FeedbackAttachment(
    var localMedia: MediaItem,
    var onlineUrl: String? = null,
)
