/*
 * Carries a hut-neighbor card message as a UTF-8 JSON object with string fields hutInfo and extra.
 * The constructor fills both from a payload, encode writes back only the non-empty ones, and
 * getHutInfo turns the hutInfo string into a HutInfo via gson. obtain builds a message to send
 * from a HutInfo or a ready JSON string, leaving extra null.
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
 * 小屋邻居卡片消息体
 */
class HutNeighborCardMessage(payload: ByteArray? = null) : MessageContent() {

    /**
     * Kept as JSON text rather than a nested object, so getHutInfo must parse it again after the
     * outer decode.
     */
    var hutInfo: String? = null

    var extra: String? = null

    init {
        payload?.run {
            var jsonStr: String? = null
            try {
                jsonStr = String(this, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag(TAG)
                Logger2.errorWithMessage(e, "UnsupportedEncodingException")
            }
            try {
                // Non-object text raises JSONException here, caught below, so both fields stay
                // null.
                val jsonObj = JSONObject(jsonStr!!)
                if (jsonObj.has("hutInfo")) {
                    hutInfo = jsonObj.optString("hutInfo")
                }
                if (jsonObj.has("extra")) {
                    extra = jsonObj.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.tag(TAG)
                Logger2.error(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        var data: ByteArray? = null
        try {
            // Only non-empty values are written: hutInfo "" with extra "x" encodes to
            // {"extra":"x"}.
            if (!TextUtils.isEmpty(hutInfo)) {
                jsonObj.put("hutInfo", hutInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.tag(TAG)
            Logger2.error(e)
        }
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag(TAG)
            Logger2.errorWithMessage(e, "UnsupportedEncodingException")
        }
        return data
    }

    /**
     * hutIcon defaults to null, so hutInfo JSON without that key still parses, to HutInfo(hutIcon
     * = null).
     */
    data class HutInfo(var hutIcon: String? = null)

    /**
     * Returns null when hutInfo is null, empty or unparseable, and does not throw.
     */
    fun getHutInfo(): HutInfo? {
        if (hutInfo.isNullOrEmpty()) return null
        return kotlin.runCatching {
            hutInfo?.let {
                kotlin.runCatching {
                    gson.fromJson<HutInfo>(it, object : TypeToken<HutInfo>() {}.type)
                }.getOrNull()
            }
        }.getOrNull()
    }

    companion object {
        fun obtain(hutInfo: HutInfo): HutNeighborCardMessage {
            return HutNeighborCardMessage().apply {
                this.hutInfo = this.toJson(hutInfo)
            }
        }

        fun obtain(hutInfo: String): HutNeighborCardMessage {
            return HutNeighborCardMessage().apply {
                this.hutInfo = hutInfo
            }
        }

        /**
         * Private log tag used by every Logger2 call in this class.
         */
        private const val TAG = "HutNeighborCardMessage"
    }
}
