/*
 * Forwards byte counts to the page without delay.
 */
package app.lanvador.ext

import jsbridge.JsBridgeApi

suspend fun downloadProgress(jsBridgeApi: JsBridgeApi, downloadUrl: String, downloadLength: Long, totalLength: Long) {
    jsBridgeApi.host.loadJs("downloadProgress", arrayOf(downloadUrl, downloadLength, totalLength))
}
