/*
 * Span that runs an optional click action and draws its text without an underline; a null action
 * makes clicks do nothing.
 */
package app.parental

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    private val onClickAction: ((View) -> Unit)?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
