package util

import java.text.SimpleDateFormat

object DateUtil {

    /** The time in milliseconds that [text] stands for in [format]; 0 when it does not parse. */
    fun parseTime(text: String, format: SimpleDateFormat): Long =
        runCatching { format.parse(text)?.time }.getOrNull() ?: 0L
}
