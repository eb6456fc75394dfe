/*
 * Carries an invite to a friend as a chat message. The invite's data class is kept as JSON text in
 * one field and goes, with an optional extra string, into a UTF-8 JSON object through encode. The
 * byte constructor reads that object back. The obtain factories set the text without parsing it,
 * and getRalviLiaInviteInfo turns it back into the data class only when called.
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

class RalviLiaInviteMessage(content: ByteArray? = null): MessageContent() {

    /**
     * Holds RalviLiaInviteInfo as JSON text, so it is sent as an escaped string inside the
     * payload, e.g. {"ralviLiaInviteInfo":"{\"friendId\":\"a1\"}"}.
     */
    var ralviLiaInviteInfo: String? = null
    /**
     * Free-form text sent beside the invite; encode leaves it out of the payload when it is null
     * or empty.
     */
    var extra: String? = null

    data class RalviLiaInviteInfo(
        var friendId: String
    )

    init {
        /**
         * A null array means the message is being built locally, so both fields stay null until
         * they are set.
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
                // Bytes that are not a JSON object throw JSONException here; it is logged and both
                // fields stay null, so the constructor still completes.
                val jsonObject = JSONObject(json!!)
                if (jsonObject.has("ralviLiaInviteInfo")) {
                    // optString turns a value that is not a string into text, so an object sent
                    // unescaped still lands here as JSON text.
                    ralviLiaInviteInfo = jsonObject.optString("ralviLiaInviteInfo")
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
            // encode skips fields that are null or empty, so a message with nothing set encodes to
            // {}, and an empty extra reads back as null.
            if (!TextUtils.isEmpty(ralviLiaInviteInfo)) {
                jsonObj.put("ralviLiaInviteInfo", ralviLiaInviteInfo)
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
        const val TAG = "RalviLiaInviteMessage"
        fun obtain(ralviLiaInviteInfo: RalviLiaInviteInfo): RalviLiaInviteMessage {
            val ralviLiaInviteMessage = RalviLiaInviteMessage()
            ralviLiaInviteMessage.ralviLiaInviteInfo = ralviLiaInviteMessage.toJson(ralviLiaInviteInfo)
            return ralviLiaInviteMessage
        }

        /**
         * Stored without validation; bad JSON shows up later only as null from
         * getRalviLiaInviteInfo.
         */
        fun obtain(ralviLiaInviteInfo: String): RalviLiaInviteMessage {
            val ralviLiaInviteMessage = RalviLiaInviteMessage()
            ralviLiaInviteMessage.ralviLiaInviteInfo = ralviLiaInviteInfo
            return ralviLiaInviteMessage
        }
    }

    fun getRalviLiaInviteInfo(): RalviLiaInviteInfo? {
        return if (ralviLiaInviteInfo.isNullOrEmpty()) {
            null
        } else {
            // runCatching turns any Gson failure, such as malformed text, into null instead of
            // letting it throw.
            runCatching { gson.fromJson<RalviLiaInviteInfo>(ralviLiaInviteInfo, object : TypeToken<RalviLiaInviteInfo>() {}.type) }.getOrNull()
        }
    }
}
