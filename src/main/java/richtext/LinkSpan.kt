/*
 * Clickable span that stands in for a URLSpan and passes its non-empty URL to the owning
 * delegate's onLinkClick, if set.
 */
package richtext

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class LinkSpan(
    val span: URLSpan,
    val owner: SubscribeCardDelegate
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val url = span.url
        if (!url.isNullOrEmpty()) {
            owner.onLinkClick?.invoke(span.url)
        }
    }
}
