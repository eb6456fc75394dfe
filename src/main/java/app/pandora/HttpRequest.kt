package app.pandora

import kotlinx.serialization.json.JsonElement

/**
 * What HttpHelper2.post sends besides the url: extra headers and the JSON body.
 */
class HttpRequest {
    val headers = HeaderMap()
    var body: JsonElement? = null
}
