/*
 * Raised when no QR text is obtained, and keeps the TextFetcher that failed.
 */
package app.fetch

class QRCodeException(
    val qrParam: TextFetcher,
    override val message: String?
) : Exception()
