/*
 * Clickable span that opens, as a web page, the URL the host dialog's interactor returns for 44L;
 * UserProtocolDialog puts it on the first privacy policy title in its content.
 */
package app.dialog.protocol

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.WebNavigator

class PrivacyPolicyClickSpan(private val fragment: Fragment, private val host: UserProtocolDialog) : ClickableSpan() {
    /**
     * Not calling super leaves out ClickableSpan's default underline and link color, so only these
     * two colors apply.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#0B82D3")
        ds.bgColor = Color.parseColor("#FFFFFF")
    }

    override fun onClick(widget: View) {
        WebNavigator.openWebPage(fragment, null, host.interactor.getUrl(44L), false)
    }
}
