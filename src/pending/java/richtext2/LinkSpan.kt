/*
 * Makes a span of text clickable; on click it passes a null first argument and the stored text to
 * AccountInteractor.handleLink.
 */
package richtext2

import android.text.style.ClickableSpan
import android.view.View
import app.ui.helper.AccountInteractor

class LinkSpan(val text: String, val callback: AccountInteractor) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.handleLink(null,text)
    }
}
