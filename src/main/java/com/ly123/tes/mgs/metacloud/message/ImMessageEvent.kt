package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.Message

/**
 * A received message, with how many more messages of the same batch follow (left), whether the
 * batch came as a package, and whether it was stored while offline.
 */
data class ImMessageEvent(
    val message: Message,
    val left: Int,
    val hasPackage: Boolean,
    val offline: Boolean
)
