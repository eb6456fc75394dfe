/*
 * Makes a clickable span that toggles the fold state of its FolderTextView and draws in that
 * view's current text color with no highlight.
 */
package app.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.meta.box.ui.view.FolderTextView

internal class FoldColorSpan(private val folderTextView: FolderTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        folderTextView.updateFold(!folderTextView.folded)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = folderTextView.currentTextColor
        ds.bgColor = Color.TRANSPARENT
    }
}
