/*
 * Acts as a catch-all classifier: an http or https URL with a host becomes "not_233_url", and any
 * other non-empty text becomes "not_233_text". resolve then shows a confirmation dialog, either
 * before opening the link in an external browser or before copying the text to the clipboard.
 */
package app.deeplink

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.ui.dialog.SimpleDialogFragment
import app.qrcode.QrCodeDispatcher
import app.scan.ScanRequestData
import app.scan.ScanResultData
import app.util6.ToastUtil2
import app.util6.WebViewUtils

object Not233Handler : QrCodeDispatcher {
    override fun findTarget(rawText: String): Pair<String, String>? {
        val uri = runCatching { Uri.parse(rawText) }.getOrNull()
        val isUrl = uri != null && (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
        return when {
            isUrl -> "not_233_url" to rawText
            // Only the empty string makes findTarget return null.
            rawText.isNotEmpty() -> "not_233_text" to rawText
            else -> null
        }
    }

    override suspend fun resolve(
        context: Context,
        fragment: Fragment,
        request: ScanRequestData,
        scanResult: ScanResultData,
    ): Boolean = when (scanResult.type) {
        "not_233_url" -> {
            val payload = scanResult.parsedResult
            // An empty payload shows "link not found" but still reports the scan as handled.
            if (payload.isNullOrEmpty()) {
                ToastUtil2.showToastIfNotEmpty(context.getString(R.string.link_not_found))
                true
            } else {
                SimpleDialogFragment.Builder(fragment).apply {
                    showClose = false
                    setTitle(context.getString(R.string.ask_open_link))
                    setContent(payload)
                    setLeftButton(context.getString(R.string.dialog_cancel))
                    setRightButton(context.getString(R.string.dialog_confirm))
                    // The link is opened only inside the right-button callback, so nothing leaves
                    // the app until the user confirms.
                    rightCallback = { WebViewUtils.openExternalUrl(fragment.requireActivity(), payload) }
                }.show()
                true
            }
        }

        "not_233_text" -> {
            // findTarget only emits this type for non-empty text.
            val payload = scanResult.parsedResult
            SimpleDialogFragment.Builder(fragment).apply {
                showClose = false
                setTitle(context.getString(R.string.ask_copy_text))
                setContent(payload)
                setLeftButton(context.getString(R.string.dialog_cancel))
                setRightButton(context.getString(R.string.copy))
                // On confirm, the payload is put on the clipboard as plain text, followed by a
                // success toast.
                rightCallback = {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("", payload))
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.copy_success))
                }
            }.show()
            // Returns true at once, without waiting for the user to choose.
            true
        }

        else -> false
    }
}
