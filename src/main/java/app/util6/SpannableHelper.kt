/*
 * Builds styled text step by step. appendText adds a run and records its position in start and
 * length, and each style call then sets a span over exactly that last run. A style call must
 * therefore follow the appendText it applies to; before any text is added, the range is empty.
 */
package app.util6

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

class SpannableHelper {
    val builder = SpannableStringBuilder()
    var start = 0
    var length = 0

    fun appendSize(size: Int) {
        val span = AbsoluteSizeSpan(size)
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later; with builder
        // "ab" followed by appendText("cde"), the spans cover 2 to 5.
        builder.setSpan(span, start, length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun appendDimenSize(@DimenRes sizeResId: Int, context: Context) {
        val size = context.resources.getDimension(sizeResId).toInt()
        appendSize(size)
    }

    fun appendColor(color: Int) {
        val span = ForegroundColorSpan(color)
        builder.setSpan(span, start, length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun appendBold() {
        val span = StyleSpan(Typeface.BOLD)
        builder.setSpan(span, start, length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun appendClickable(clickableSpan: ClickableSpan) {
        builder.setSpan(clickableSpan, start, length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun appendText(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            // Null and empty text both throw, so after a successful call the last run never has
            // length zero.
            throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
        }
        start = builder.length
        length = text?.length ?: 0
        builder.append(text)
    }

    fun appendImage(@DrawableRes resourceId: Int, context: Context) {
        val span = ImageSpan(context, resourceId)
        appendText("替换")
        builder.setSpan(span, start, length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
