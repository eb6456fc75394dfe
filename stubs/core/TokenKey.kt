// Stand-in for the carrier one-key login SDK's result builder (not served by any registry): the text a
// failed token request hands its listeners, a JSON object of the code, message and detail given.
package core

import org.json.JSONObject

fun createTokenKey(code: Int, message: String?, detail: String?): String {
    return JSONObject()
        .put("code", code)
        .put("message", message.orEmpty())
        .put("detail", detail.orEmpty())
        .toString()
}
