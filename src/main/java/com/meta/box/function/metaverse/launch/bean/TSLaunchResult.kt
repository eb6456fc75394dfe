/*
 * Holds a game launch result parsed from a JSON string, and reports success when the result field
 * equals the success constant.
 */
package com.meta.box.function.metaverse.launch.bean

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class TSLaunchResult constructor(
    val gameId: String,//	合成游戏id
    val result: String, //	游戏启动结果，成功时为 success
    val errorType: String,// 游戏启动失败的错误类型
    val reason: String,	//失败原因
) {


    /**
     * Exact, case-sensitive match, so an empty or missing result counts as failure.
     */
    val isSuccess:Boolean
        get() = result == RESULT_SUCCESS


    companion object {

        /**
         * Missing keys become empty strings, while malformed JSON throws from the JSONObject
         * constructor.
         */
        fun fromJson(json: String): TSLaunchResult {
            val jsonObject = JSONObject(json)
            return TSLaunchResult(
                gameId = jsonObject.optString("gameId", ""),
                result = jsonObject.optString("result", ""),
                errorType = jsonObject.optString("errorType", ""),
                reason = jsonObject.optString("reason", "")
            )
        }

        /**
         * 游戏启动结果
         */
        const val RESULT_SUCCESS = "success"
    }


}
