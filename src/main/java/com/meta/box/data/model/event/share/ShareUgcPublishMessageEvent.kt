/*
 * Pairs a list of target uuids with a ugc game card, its share details and the text to send, so
 * one event can address several recipients.
 */
package com.meta.box.data.model.event.share

import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.meta.box.data.model.game.share.GameDetailShareInfo

data class ShareUgcPublishMessageEvent(
    val targetUuids: List<String>,
    val ugcGameInfo: UgcGameCardMessage.UgcGameInfo,
    val shareInfo: GameDetailShareInfo,
    val shareText: String,
)
