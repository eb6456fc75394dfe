package listeners

import com.google.zxing.DecodeHintType
import com.king.zxing.DecodeFormatManager
import java.util.EnumMap

/** Decode hints for reading a QR code out of a picked image: every format, trying harder, UTF-8. */
object DecodeHints {
    val hints: EnumMap<DecodeHintType, Any> =
        EnumMap<DecodeHintType, Any>(DecodeHintType::class.java).apply { putAll(DecodeFormatManager.ALL_HINTS) }
}
