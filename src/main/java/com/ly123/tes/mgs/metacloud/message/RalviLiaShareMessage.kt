/*
 * Carries a photo share as a chat message. The share's data class is held as JSON text, so there
 * are two steps both ways. To send, obtain turns the data class into text and encode wraps that
 * text with extra in a UTF-8 JSON object. On receipt, the byte constructor pulls the text back
 * out, and getRalviLiaShareInfo parses it into the data class on demand.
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
 * The wire form is a UTF-8 JSON object with optional keys "ralviLiaShareInfo" and "extra";
 * built without bytes, both fields start null.
 */
class RalviLiaShareMessage(content: ByteArray? = null): MessageContent() {

    /**
     * RalviLiaShareInfo serialized to JSON text; the encoded payload nests it as a string, not
     * as a JSON object.
     */
    var ralviLiaShareInfo: String? = null
    /**
     * Optional text sent with the share; encode drops it when it is null or empty.
     */
    var extra: String? = null

    /**
     * photoFrom has no default, so Kotlin callers must pass photoId and photoFrom; imageUrl can be
     * left out and stays null.
     */
    data class RalviLiaShareInfo(
        var photoId: String,
        var imageUrl: String? = null,
        var photoFrom: String?
    )


    init {
        if (content != null) {
            val json = try {
                String(content, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.logTree.tag(TAG)
                Logger2.logTree.e(e, "UnsupportedEncodingException")
                null
            }
            try {
                // A JSONException from bytes that do not form a JSON object is caught and logged,
                // which leaves both fields null.
                val jsonObject = JSONObject(json!!)
                if (jsonObject.has("ralviLiaShareInfo")) {
                    ralviLiaShareInfo = jsonObject.optString("ralviLiaShareInfo")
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
            // Null and empty values are both omitted, so a share with only extra set encodes to
            // {"extra":"..."}. Decoding that gives a null ralviLiaShareInfo.
            if (!TextUtils.isEmpty(ralviLiaShareInfo)) {
                jsonObj.put("ralviLiaShareInfo", ralviLiaShareInfo)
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
        const val TAG = "RalviLiaShareMessage"
        /**
         * The message is created without bytes, so init does no parsing before the text from
         * toJson is stored.
         */
        fun obtain(ralviLiaShareInfo: RalviLiaShareInfo): RalviLiaShareMessage {
            val ralviLiaShareMessage = RalviLiaShareMessage()
            ralviLiaShareMessage.ralviLiaShareInfo = ralviLiaShareMessage.toJson(ralviLiaShareInfo)
            return ralviLiaShareMessage
        }

        /**
         * Accepts prebuilt JSON text as it is; getRalviLiaShareInfo parses it only when asked.
         */
        fun obtain(ralviLiaShareInfo: String): RalviLiaShareMessage {
            val ralviLiaShareMessage = RalviLiaShareMessage()
            ralviLiaShareMessage.ralviLiaShareInfo = ralviLiaShareInfo
            return ralviLiaShareMessage
        }
    }

    fun getRalviLiaShareInfo(): RalviLiaShareInfo? {
        return if (ralviLiaShareInfo.isNullOrEmpty()) {
            null
        } else {
            // A null or empty field gives null without calling Gson. Parse errors also give null
            // through getOrNull. Gson sets fields by reflection, so text without photoId can yield
            // an instance whose photoId is null.
            runCatching { gson.fromJson<RalviLiaShareInfo>(ralviLiaShareInfo, object : TypeToken<RalviLiaShareInfo>() {}.type) }.getOrNull()
        }
    }
}
