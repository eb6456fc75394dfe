package app.pandora

import kotlinx.serialization.DeserializationStrategy

/**
 * A reply of pandora's backend: the HTTP code, the ETag and the body (see HttpResponse).
 */
abstract class Response(val httpCode: Int) {

    enum class Status { OK, NotModified, Failure }

    /** 2xx is OK, 304 NotModified (the etag sent still holds), anything else a failure. */
    fun status(): Status = when (httpCode) {
        in 200..299 -> Status.OK
        304 -> Status.NotModified
        else -> Status.Failure
    }

    abstract fun getETag(): String?

    fun etag(): String? = getETag()

    abstract fun parseBody(deserializer: DeserializationStrategy<Any?>): Any?

    @Suppress("UNCHECKED_CAST")
    fun <T> body(deserializer: DeserializationStrategy<T>): T =
        parseBody(deserializer as DeserializationStrategy<Any?>) as T
}
