/*
 * Pairs a QR action string with its parsed payload; the constants name recognized actions.
 */
package com.meta.box.data.model

data class QrResult(
    val action: String?,
    val data: QrParams?
) {
    companion object {
        const val ACTION_PREVIEW_GAME = "previewerGame"
        const val ACTION_SSO_LOGIN = "qrLogin"
    }

}
