package com.meta.box.data.model.event

import com.ly123.tes.mgs.metacloud.model.Message

/**
 * Posted on the event bus while a media message is being sent: the message and how far its
 * upload has got (percent).
 */
class OnReceiveMessageProgressEvent {
    var message: Message? = null
    var progress: Int = 0
}
