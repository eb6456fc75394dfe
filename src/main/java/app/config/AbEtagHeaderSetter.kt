/*
 * Puts the etag into the header map as If-None-Match, skipping it when empty.
 */
package app.config

import app.pandora.HeaderMap

class AbEtagHeaderSetter(private val etag: String) : (HeaderMap) -> Unit {
    override fun invoke(header: HeaderMap) {
        if (etag.isNotEmpty()) {
            header.put("If-None-Match", etag)
        }
    }
}
