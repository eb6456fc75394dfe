/*
 * Carries a group-pairing success notice as a UTF-8 JSON object with string fields
 * groupPairSuccessInfo and extra. Decoding in the constructor mirrors encode: each field is read
 * only if its key exists and written only if it is non-empty. groupPairSuccessInfo itself holds
 * JSON for GroupPairSuccessInfo, which getGroupPairSuccessInfo parses with gson and the obtain
 * factories fill from an object or a string. Every log entry uses TAG.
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
 * 组队配对成功消息体
 */
class GroupPairSuccessMessage(payload: ByteArray? = null) : MessageContent() {

    var groupPairSuccessInfo: String? = null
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
                // Non-object text makes this constructor throw JSONException, which is logged
                // below and leaves both fields null.
                val jsonObj = JSONObject(jsonStr!!)
                if (jsonObj.has("groupPairSuccessInfo")) {
                    // optString returns the value as text, so a nested object under this key would
                    // be kept as its JSON string.
                    groupPairSuccessInfo = jsonObj.optString("groupPairSuccessInfo")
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
            // Empty or null values are omitted, so a message with both fields empty encodes to {}.
            if (!TextUtils.isEmpty(groupPairSuccessInfo)) {
                jsonObj.put("groupPairSuccessInfo", groupPairSuccessInfo)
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
     * friendId is the only field gson fills from groupPairSuccessInfo; other keys in that JSON are
     * ignored.
     */
    data class GroupPairSuccessInfo(
        var friendId: String
    )

    /**
     * Returns null for a null or empty string and for any text gson cannot parse, instead of
     * throwing.
     */
    fun getGroupPairSuccessInfo(): GroupPairSuccessInfo? {
        if (groupPairSuccessInfo.isNullOrEmpty()) return null
        return kotlin.runCatching {
            groupPairSuccessInfo?.let {
                kotlin.runCatching {
                    gson.fromJson<GroupPairSuccessInfo>(it, object : TypeToken<GroupPairSuccessInfo>() {}.type)
                }.getOrNull()
            }
        }.getOrNull()
    }

    companion object {
        fun obtain(groupPairSuccessInfo: GroupPairSuccessInfo): GroupPairSuccessMessage {
            return GroupPairSuccessMessage().apply {
                this.groupPairSuccessInfo = this.toJson(groupPairSuccessInfo)
            }
        }

        /**
         * The string is stored unchecked; invalid JSON only shows up later as null from
         * getGroupPairSuccessInfo.
         */
        fun obtain(groupPairSuccessInfo: String): GroupPairSuccessMessage {
            return GroupPairSuccessMessage().apply {
                this.groupPairSuccessInfo = groupPairSuccessInfo
            }
        }
        const val TAG = "GroupPairSuccessMessage"

    }
}
