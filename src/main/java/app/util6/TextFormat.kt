/*
 * Text helpers that format a packed version number, mask the middle of a string and measure
 * display width, with wide characters counting double.
 */
package app.util6

import android.util.Pair
import java.util.Locale
import java.util.regex.Pattern

/**
 * The last two digits are minor and patch: 123 gives 1.23, 120 gives 1.2, 100 gives 1 and 105
 * gives 1.05.
 */
fun formatVersion(version: Int): String {
    val major = version / 100
    val lastTwoDigits = version % 100
    val minor = lastTwoDigits / 10
    val patch = lastTwoDigits % 10
    return when {
        minor == 0 && patch == 0 -> String.format(Locale.CHINESE, "%d", major)
        patch == 0 -> String.format(Locale.CHINESE, "%d.%d", major, minor)
        else -> String.format(Locale.CHINESE, "%d.%d%d", major, minor, patch)

    }
}
fun maskMiddle(str: String?): String {
    if (str.isNullOrEmpty()) return ""
    // Keeps characters 0 to 2 and everything from index 7, so abcdefghijk becomes abc****hijk;
    // strings shorter than 7 throw inside runCatching and give an empty result.
    return kotlin.runCatching { str.substring(0, 3) + "****" + str.substring(7) }.getOrDefault("")
}

fun truncateToWidth(maxWidth: Int, string: String): Pair<Boolean, Int> {
    val p: Pattern = Pattern.compile("\\s*|\t|\r|\n")
    val str_new: String = p.matcher(string).replaceAll("")
    var len = 0
    var index = 0
    for ((position, element) in str_new.toCharArray().withIndex()) {
        len += if (element >= 128.toChar()) 2 else 1
        // Whitespace is stripped first. index keeps the last position where the width hits
        // maxWidth exactly, or passes it by one on a wide character. With maxWidth 3, ab中d gives
        // widths 1, 2, 4 and 5, so index is 2 and the result is (true, 3).
        if (maxWidth == len || ((maxWidth + 1) == len && element >= 128.toChar())
        ) {
            index = position
        }
    }
    return Pair(len > maxWidth, index + 1)
}
