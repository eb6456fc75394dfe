/*
 * Wraps a request body so that its bytes are gzip-compressed while they are written out; the
 * content type is passed through unchanged.
 */
package app.pandora

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipRequestBody(
        private val body: RequestBody?
) : RequestBody() {
    /**
     * -1 marks the length as unknown, because the compressed size exists only after writing.
     */
    override fun contentLength() = -1L

    override fun contentType(): MediaType? = body!!.contentType()

    override fun writeTo(sink: BufferedSink) {
        GzipSink(sink).buffer().run {
            body!!.writeTo(this)
            // Closing finishes the gzip stream and writes its trailer; without this step the
            // output would not be a complete gzip stream.
            close()
        }
    }
}
