/*
 * Builds a spannable copy of the activity's formatted error stack. It colors each stretch that
 * begins at one of the activity's stack prefixes with tv_red, up to the next newline. The scan
 * looks for the next prefix from the current index; after a match it jumps to that line's newline,
 * and otherwise it moves forward one character.
 */
package app.crash

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.m7.imkfsdk.R
import com.meta.box.ui.crash.CrashActivity

/**
 * Crash堆栈高亮处理
 **/
class ErrorStackHighlighter(private val activity: CrashActivity) {

    fun highlight(): SpannableString {
        val spannableString = SpannableString(activity.readFormattedErrorStack())
        val crashSpan =
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tv_red))
        var start = 0
        // The search reads formattedErrorStack.value, while the spans are placed on the text that
        // readFormattedErrorStack returned.
        while (start < activity.formattedErrorStack.value.lastIndex) {
            val prefixIndex = activity.formattedErrorStack.value
                .findAnyOf(activity.stackPrefixes, start)
            if (prefixIndex != null) {
                val prefixStart = prefixIndex.first

                val lineEnd = activity.formattedErrorStack.value
                    .indexOf("\n", prefixStart)

                // A prefix on the final line with no trailing newline gives an index of -1. That
                // stretch is left uncolored, and the scan steps on one character at a time.
                if (lineEnd > prefixStart) {
                    spannableString.setSpan(
                        ForegroundColorSpan(crashSpan.foregroundColor),
                        prefixStart, lineEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // The scan resumes at the newline, so each colored line is searched only once.
                    start = lineEnd
                    continue
                }
            }
            start++
        }
        return spannableString
    }
}
