/*
 * Gson deserializer that reads "action" and picks the QrParams subtype from it. It then parses
 * "data" into that subtype with GsonUtil.gson. Any other action gives a null payload.
 */
package com.meta.box.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.meta.box.util.GsonUtil
import java.lang.reflect.Type

class QrResultDeserializer : JsonDeserializer<QrResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): QrResult {
        try {
            val jsonObject = json.asJsonObject

            val action = jsonObject["action"].asString
            // "data" must be a JSON object even for unrecognized actions, or parsing fails.
            val data = jsonObject["data"].asJsonObject
            val result = when (action) {
                QrResult.ACTION_PREVIEW_GAME -> {
                    GsonUtil.gson.fromJson(data, PreviewGameToken::class.java)
                }

                QrResult.ACTION_SSO_LOGIN -> {
                    GsonUtil.gson.fromJson(data, SsoLoginRequest::class.java)
                }

                else -> {
                    null
                }
            }
            return QrResult(action, result)
        } catch (e: Exception) {
            // Every failure, including a missing field, ends here with no cause attached.
            throw IllegalStateException("Failed to parse QR code")
        }
    }
}
