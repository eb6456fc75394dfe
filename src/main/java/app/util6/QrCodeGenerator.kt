package app.util6

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [content] as a black-on-white QR code of [width] x [height] pixels. [margin] is the quiet
 * zone in modules (the encoder's default when null).
 */
class QrCodeGenerator {
    var content: String? = null
    var width: Int = 0
    var height: Int = 0
    var margin: String? = null

    /** Null when there is no content, no size, or the content cannot be encoded. */
    fun generateQrBitmap(): Bitmap? {
        val text = content
        if (text.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return runCatching {
            val hints = HashMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            margin?.let { hints[EncodeHintType.MARGIN] = it }
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }.getOrNull()
    }
}
