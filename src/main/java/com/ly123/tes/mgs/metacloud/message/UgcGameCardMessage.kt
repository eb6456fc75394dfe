package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent
import org.json.JSONObject

/**
 * A shared user-made game; ugcGameInfo holds a UgcGameInfo as JSON.
 */
class UgcGameCardMessage(var ugcGameInfo: String? = null) : MessageContent() {

    override fun encode(): ByteArray =
        JSONObject().putOpt("ugcGameInfo", ugcGameInfo).toString().toByteArray(Charsets.UTF_8)

    /**
     * The game's id, the id of the game it was made from (parentId), icon, name, author,
     * popularity and package.
     */
    data class UgcGameInfo(
        val ugcId: Long,
        val parentId: String?,
        val ugcIcon: String?,
        val ugcGameName: String?,
        val authorName: String?,
        val popularity: Long,
        val packageName: String?
    )
}
