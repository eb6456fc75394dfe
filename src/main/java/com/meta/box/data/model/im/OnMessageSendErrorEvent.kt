/*
 * Carries a failed message and its error code, either of which may be null.
 */
package com.meta.box.data.model.im

import com.ly123.tes.mgs.metacloud.model.Message

data class OnMessageSendErrorEvent(
    var message: Message? = null,
    var errorCode: Int? = null
)
