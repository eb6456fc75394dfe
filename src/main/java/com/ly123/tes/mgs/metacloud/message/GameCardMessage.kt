/*
 * Carries a game-card share message as a UTF-8 JSON object with two string fields, gameInfo and
 * extra. The constructor decodes an incoming payload into those fields, encode writes them back,
 * and getGameCardInfo parses gameInfo a second time, as nested JSON, into GameCardInfo. The obtain
 * factories build an outgoing message by filling gameInfo from a GameCardInfo or a ready string,
 * leaving extra null.
 */
package com.ly123.tes.mgs.metacloud.message

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.metacloud.model.MessageContent
import unnamed.gson
import unnamed.toJson
import logging.Logger2
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * 游戏卡片分享消息体
 */
class GameCardMessage(payload: ByteArray? = null) : MessageContent() {

    /**
     * Holds GameCardInfo as JSON text, so the outer object carries it as a string value rather
     * than a nested object.
     */
    var gameInfo: String? = null
    var extra: String? = null

    init {
        // Without a payload the message starts empty, which is how the obtain factories create it.
        payload?.run {
            var jsonStr: String? = null
            try {
                jsonStr = String(this, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag("GameCardMessage")
                Logger2.errorWithMessage(e, "UnsupportedEncodingException")
            }
            try {
                val jsonObj = JSONObject(jsonStr!!)
                // A key is copied only when present, so a missing key keeps its field null;
                // malformed JSON is logged and leaves both fields null.
                if (jsonObj.has("gameInfo")) {
                    gameInfo = jsonObj.optString("gameInfo")
                }
                if (jsonObj.has("extra")) {
                    extra = jsonObj.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.tag("GameCardMessage")
                Logger2.error(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        var data: ByteArray? = null
        try {
            // Null or empty fields are left out, so an empty string comes back as null; gameInfo
            // "{\"gameId\":\"1\"}" with extra null encodes to {"gameInfo":"{\"gameId\":\"1\"}"}.
            if (!TextUtils.isEmpty(gameInfo)) {
                jsonObj.put("gameInfo", gameInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.tag("GameCardMessage")
            Logger2.error(e)
        }
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag("GameCardMessage")
            Logger2.errorWithMessage(e, "UnsupportedEncodingException")
        }
        return data
    }

    data class GameCardInfo(
        var gameId: String? = null,
        var gameName: String? = null,
        var gameFileSize: Long = 0,
        var gameDownloadCount: Long = 0,
        var gameIcon: String? = null
    )

    /**
     * Returns null when gameInfo is null, empty or not parseable by gson, and does not throw.
     */
    fun getGameCardInfo(): GameCardInfo? {
        if (gameInfo.isNullOrEmpty()) return null
        return kotlin.runCatching {
            gameInfo?.let {
                kotlin.runCatching {
                    gson.fromJson<GameCardInfo>(it, object : TypeToken<GameCardInfo>() {}.type)
                }.getOrNull()
            }
        }.getOrNull()
    }

    companion object {
        fun obtain(gameCardInfo: GameCardInfo): GameCardMessage {
            return GameCardMessage().apply {
                this.gameInfo = this.toJson(gameCardInfo)
            }
        }

        fun obtain(gameInfo: String): GameCardMessage {
            return GameCardMessage().apply {
                this.gameInfo = gameInfo
            }
        }
    }
}
