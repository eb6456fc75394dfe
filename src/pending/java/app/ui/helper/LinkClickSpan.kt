/*
 * Clickable text span that acts on its type. "downloadLink" opens the url through a browser
 * chooser, or shows an error toast when no activity can handle it. "link" passes the url to the
 * listener, and any other type does nothing.
 */
package app.ui.helper

import android.content.Intent
import android.content.Context
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.util6.ToastUtil2
import com.meta.box.R

class LinkClickSpan(val context: Context, private val url: String, private val type: String,
    private val listener: AccountInteractor
) : ClickableSpan() {

    override fun onClick(widget: View) {
          if (type == "downloadLink") {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }

            // The check runs before the call, so startActivity is reached only when some activity
            // can view the url.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            } else {
                ToastUtil2.showLongToast(context.getString(R.string.article_download_error))
            }
        } else if (type == "link") {
            listener.onLinkClick(url, null)
        }
    }

}
