/*
 * Returns text that has already been decoded, and throws a QRCodeException carrying this instance
 * when that text is null or empty.
 */
package app.fetch

data class ResultQRParam(val text: String?) : TextFetcher {
    override suspend fun fetchText(): String {
        val result = text ?: ""
        if (result.isEmpty()) {
            throw QRCodeException(this, "解析二维码出错啦")
        }
        return result
    }
}
