package com.ly123.tes.mgs.metacloud.model

import com.meta.box.data.model.privilege.ChatBubbleUse
import com.meta.box.data.model.privilege.PortraitFrameUse

/**
 * The decorations another user wears in chat: a chat bubble and a portrait frame; either may be
 * missing.
 */
data class DressUseOther(
    var chatBubbleUse: ChatBubbleUse?,
    var portraitFrameUse: PortraitFrameUse?
)
