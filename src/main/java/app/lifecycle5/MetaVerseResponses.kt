/*
 * Builds JSON response strings with code, message and jsonData keys, and sends debug output
 * through Timber.
 */
package app.lifecycle5

import com.meta.biz.mgs.data.model.MgsError
import org.json.JSONObject
import timber.log.Timber

internal object MetaVerseResponses {

    /**
     * With no arguments, this uses the MgsError.UNKNOWN message and code and empty data.
     */
    fun buildDefaultResponse(
        message: String = MgsError.UNKNOWN.errorMsg,
        code: Int = MgsError.UNKNOWN.errorCode,
        jsonData: String = ""
    ): String = buildResponse(code, message, jsonData)

    /**
     * Produces {"code":200,"message":"success","jsonData":""}.
     */
    fun successResponse(): String = buildResponse(200, "success", "")

    fun buildResponse(
        code: Int,
        message: String,
        jsonData: String
    ): String {
        return JSONObject().apply {
            put("code", code)
            put("message", message)
            // jsonData is stored as a string value, not as a nested JSON object.
            put("jsonData", jsonData)
        }.toString()
    }

    fun logDebug(vararg args: Any?) {
        Timber.d("", "META-VERSE::", args.joinToString())
    }
}
