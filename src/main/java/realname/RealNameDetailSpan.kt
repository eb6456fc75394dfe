/*
 * Span in the youth dialog that opens the H5 page for item 13 and draws its text without an
 * underline.
 */
package realname

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.meta.box.ui.realname.RealNameYouthDialog
import app.navigation.WebNavigator

class RealNameDetailSpan(private val dialog: RealNameYouthDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        val info = dialog.h5PageConfigInteractor.getItem(13L)
        WebNavigator.openWebPage(dialog, info.title, info.url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
