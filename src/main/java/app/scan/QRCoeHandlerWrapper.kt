/*
 * Pairs a QR code dispatcher with an integer priority value.
 */
package app.scan

import app.qrcode.QrCodeDispatcher

data class QRCoeHandlerWrapper(
    val handler: QrCodeDispatcher,
    val priority: Int,
)
