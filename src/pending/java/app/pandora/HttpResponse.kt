package app.pandora

class HttpResponse(
    val etag: String?,
    val body: String?,
    code: Int,
) : ConversationListFragment(code) {

    override fun getETag(): String? = etag

    /**
     * Throws NullPointerException when the response had no body.
     */
    override fun parseBody(deserializer: ex.b<Any?>): Any? =
        PandoraJsonUtils.json.a(deserializer, body!!)

}
