/*
 * Holds a callback reply (status, message, data map) built by fromJson. Parse errors are
 * swallowed, so a bad or empty string gives empty fields and isSuccess returns false.
 */
package com.meta.biz.ugc.model

import android.text.TextUtils
import org.json.JSONObject

class ReceiveMsg {
    var status: String = ""
    var message: String = ""
    var data = mutableMapOf<String, Any>()

    /**
     * Uses equals, so an Int 1 matches neither a Long 1 nor "1".
     */
    fun check(key: String, value: Any): Boolean = data[key] == value

    /**
     * Passes the value's string form, so a missing key arrives as "null". For example, get("n", 0)
     * { it.toInt() } throws inside and returns 0.
     */
    fun <T> get(key: String, defaultValue: T, castInvoke: (String) -> T): T {
        return runCatching {
            castInvoke(data[key].toString())
        }.getOrDefault(defaultValue)
    }

    fun isSuccess() = TextUtils.equals(status, SUCCESS)

    companion object {
        const val SUCCESS = "SUCCESS"
        const val FAILED = "FAILED"

        fun fromJson(json: String): ReceiveMsg {
            return ReceiveMsg().apply {
                runCatching {
                    if (!TextUtils.isEmpty(json)) {
                        val callbackJo = JSONObject(json)
                        status = callbackJo.optString("status", "")
                        message = callbackJo.optString("message", "")
                        callbackJo.optJSONObject("data")?.apply {
                            for (key in keys()) {
                                // Copies values as stored by JSONObject, so nested objects stay
                                // JSONObject instances.
                                data[key] = opt(key)
                            }
                        }
                    }
                }
            }
        }
    }
}
