/*
 * Span that forwards clicks to an optional action and draws its text without an underline.
 */
package realname

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(val clickAction: ((View) -> Unit)?) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
