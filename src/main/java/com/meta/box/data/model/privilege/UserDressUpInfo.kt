/*
 * Mutable holder of the chat bubble, portrait frame and theme in use, each nullable.
 */
package com.meta.box.data.model.privilege

data class UserDressUpInfo(
    var chatBubbleUse: ChatBubbleUse?,
    var portraitFrameUse: PortraitFrameUse?,
    var themeUse: Theme?
)
