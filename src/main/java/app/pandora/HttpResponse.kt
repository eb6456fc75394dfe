/*
 * Holds a finished response's ETag and raw body; parseBody decodes the body as JSON and throws
 * when it is null.
 */
package app.pandora

import kotlinx.serialization.DeserializationStrategy

class HttpResponse(
    val etag: String?,
    val body: String?,
    code: Int,
) : Response(code) {

    override fun getETag(): String? = etag

    override fun parseBody(deserializer: DeserializationStrategy<Any?>): Any? =
        PandoraJsonUtils.json.decodeFromString(deserializer, body!!)

}
