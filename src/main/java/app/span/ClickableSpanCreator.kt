package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link span in the given colour, without underline, that runs onClick when tapped.
 */
class ClickableSpanCreator(
    private val onClick: () -> Unit,
    private val color: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
