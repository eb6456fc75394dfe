/*
 * Carries a message that a family photo succeeded. The success data class is held as JSON text,
 * which encode wraps with an optional extra string in a UTF-8 JSON object. The byte constructor
 * unwraps that object again. obtain stores the text without checking it, and
 * getRalviLiaSuccessInfo parses it lazily, returning null rather than throwing on bad input.
 */
package com.ly123.tes.mgs.metacloud.message

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.metacloud.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import unnamed.gson
import unnamed.toJson
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Same JSON layout as the other family photo messages, keyed "ralviLiaSuccessInfo" and "extra".
 */
class RalviLiaSuccessMessage(content: ByteArray? = null): MessageContent() {

    /**
     * JSON text of RalviLiaSuccessInfo, e.g. {"photoId":"p9"} encodes as
     * {"ralviLiaSuccessInfo":"{\"photoId\":\"p9\"}"}.
     */
    var ralviLiaSuccessInfo: String? = null
    /**
     * Extra text carried along; it is omitted from the payload when it is null or empty.
     */
    var extra: String? = null

    data class RalviLiaSuccessInfo(
        var photoId: String
    )


    init {
        /**
         * Only incoming bytes are parsed; instances made by obtain skip this block.
         */
        if (content != null) {
            val json = try {
                String(content, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.logTree.tag(TAG)
                Logger2.logTree.e(e, "UnsupportedEncodingException")
                null
            }
            try {
                // Non-JSON bytes end in a logged JSONException, and both fields keep their null
                // defaults.
                val jsonObject = JSONObject(json!!)
                if (jsonObject.has("ralviLiaSuccessInfo")) {
                    ralviLiaSuccessInfo = jsonObject.optString("ralviLiaSuccessInfo")
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.logTree.tag(TAG)
                Logger2.logTree.e(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Empty strings count as absent, so setting only an empty ralviLiaSuccessInfo encodes
            // as {} and decodes back to null.
            if (!TextUtils.isEmpty(ralviLiaSuccessInfo)) {
                jsonObj.put("ralviLiaSuccessInfo", ralviLiaSuccessInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.logTree.tag(TAG)
            Logger2.logTree.e(e)
        }
        var data: ByteArray? = null
        try {
            data = jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.logTree.tag(TAG)
            Logger2.logTree.e(e, "UnsupportedEncodingException")
        }
        return data
    }

    companion object {
        const val TAG = "RalviLiaSuccessMessage"
        /**
         * The new instance has no bytes to parse, so its info text comes only from toJson.
         */
        fun obtain(ralviLiaSuccessInfo: RalviLiaSuccessInfo): RalviLiaSuccessMessage {
            val ralviLiaInviteMessage = RalviLiaSuccessMessage()
            ralviLiaInviteMessage.ralviLiaSuccessInfo = ralviLiaInviteMessage.toJson(ralviLiaSuccessInfo)
            return ralviLiaInviteMessage
        }

        fun obtain(ralviLiaSuccessInfo: String): RalviLiaSuccessMessage {
            val ralviLiaSuccessMessage = RalviLiaSuccessMessage()
            ralviLiaSuccessMessage.ralviLiaSuccessInfo = ralviLiaSuccessInfo
            return ralviLiaSuccessMessage
        }
    }

    fun getRalviLiaSuccessInfo(): RalviLiaSuccessInfo? {
        return if (ralviLiaSuccessInfo.isNullOrEmpty()) {
            null
        } else {
            // The early null check covers null and empty text. runCatching turns malformed JSON
            // into null. A missing photoId key can still give an instance whose photoId is null.
            runCatching { gson.fromJson<RalviLiaSuccessInfo>(ralviLiaSuccessInfo, object : TypeToken<RalviLiaSuccessInfo>() {}.type) }.getOrNull()
        }
    }
}
