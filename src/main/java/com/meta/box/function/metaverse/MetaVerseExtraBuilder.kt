/*
 * Collects developer, MGS, game and custom data in mutable holders and serializes them into one
 * JSON string, leaving out every section that comes out empty.
 */
package com.meta.box.function.metaverse

import gameinfo.GameInfoProvider
import app.util6.CustomJsonBuilder
import app.util6.CustomJsonBuilder.toJsonObject
import mgsinfo.MgsInfoProvider
import org.json.JSONObject

// 构建MetaVerse扩展信息JSON
class MetaVerseExtraBuilder {
    val developer = DeveloperInfo()
    val mgs = MgsInfoProvider()
    val game = GameInfoProvider()
    val mgsInfo = MgsInfo()
    val custom = mutableMapOf<String, Any?>()

    /**
     * Any exception while building yields an empty string rather than partial JSON.
     */
    fun toJson(): String {
        return try {
            val root = JSONObject()
            val developerJson = JSONObject()
            // The developer section carries only viewerId, so it appears only when viewerId is
            // non-empty.
            if (developer.viewerId.isNotEmpty()) {
                developerJson.put("viewerId", developer.viewerId)
            }
            if (developerJson.length() > 0) root.put("developer", developerJson)

            val mgsJson = mgs.toJson()
            if (mgsJson.length() > 0) root.put("mgs", mgsJson)

            val gameJson = game.toJson()
            if (gameJson.length() > 0) root.put("game", gameJson)

            // The gameInfo key is filled from the same game holder as the game key, so both carry
            // identical content.
            val gameInfoJson = game.toJson()
            if (gameInfoJson.length() > 0) root.put("gameInfo", gameInfoJson)

            val mgsInfoJson = mgsInfo.toJson()
            if (mgsInfoJson.length() > 0) root.put("mgsInfo", mgsInfoJson)

            val customJson = custom.toJsonObject()
            if (customJson.length() > 0) root.put("custom", customJson)

            root.toString()
        } catch (e: Throwable) {
            ""
        }
    }
}
