package util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Styled text built piece by piece (the storage clean-up page's summary): [foregroundColor] colours the piece appended last.
 * Written from its callers (the class exists nowhere in the tree).
 */
class SpanBuilder {
    val spannable = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence): SpanBuilder {
        start = spannable.length
        spannable.append(text)
        return this
    }

    fun foregroundColor(color: Int): SpanBuilder {
        spannable.setSpan(ForegroundColorSpan(color), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
