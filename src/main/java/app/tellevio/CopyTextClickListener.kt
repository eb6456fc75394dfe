/*
 * Click handler that copies the header's tvCopyText contents to the system clipboard as plain text
 * and then shows a success toast.
 */
package app.tellevio

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.showToastRes

class CopyTextClickListener(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val text = fragment.binding.header.tvCopyText.text
        // Null or empty text returns here, so neither the clipboard nor the toast is touched.
        if (text.isNullOrEmpty()) return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is read again from the view, and the clip label is an empty string.
        val clip = ClipData.newPlainText("", fragment.binding.header.tvCopyText.text.toString())
        clipboard.setPrimaryClip(clip)
        fragment.showToastRes(R.string.clip_copy_success)
    }
}
