/*
 * Clickable span that toggles its FolderTextView between folded and unfolded, and draws in the
 * view's fold text color without a background highlight.
 */
package app.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.meta.box.ui.view.FolderTextView

internal class ToggleFoldSpan(private val folderTextView: FolderTextView,) : ClickableSpan() {

    override fun onClick(widget: View) {
        folderTextView.updateFold(!folderTextView.folded)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = folderTextView.foldTextColor
        ds.bgColor = Color.TRANSPARENT
    }
}
