package app.lanvador.ext

import jsbridge.JsBridgeApi2

/**
 * Passes url, downloaded bytes and total bytes to the page's downloadProgress, in that order.
 */
suspend fun downloadProgress(jsBridgeApi: JsBridgeApi2, downloadUrl: String, downloadLength: Long, totalLength: Long) {
    jsBridgeApi.host.loadJs("downloadProgress", arrayOf(downloadUrl, downloadLength, totalLength))
}
