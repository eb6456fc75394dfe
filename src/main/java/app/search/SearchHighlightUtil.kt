package app.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours every occurrence of the search keyword in a text, ignoring case.
 */
object SearchHighlightUtil {

    /**
     * A null or empty text or keyword gives the text back unchanged.
     */
    fun highlight(text: String?, keyword: String?): CharSequence? {
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) return text
        val spannable = SpannableString(text)
        val lowerText = text.lowercase()
        val lowerKeyword = keyword.lowercase()
        var start = lowerText.indexOf(lowerKeyword)
        while (start >= 0) {
            val end = start + lowerKeyword.length
            spannable.setSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = lowerText.indexOf(lowerKeyword, end)
        }
        return spannable
    }

    fun highlightKeyword(text: String?, keyword: String?): CharSequence? = highlight(text, keyword)
}
