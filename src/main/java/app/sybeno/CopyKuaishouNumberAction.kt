/*
 * Puts a fixed numeric account string on the system clipboard and shows a toast; as a () -> Unit
 * it serves directly as a no-argument callback.
 */
package app.sybeno

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util6.ToastUtil2

/**
 * 复制快手号
 */
class CopyKuaishouNumberAction(val dialog: ScreenRecordEndDialog) : () -> Unit {
    override fun invoke() {
        val clipboardManager = dialog.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Empty label; the pasted text is the literal string.
        val clipData = ClipData.newPlainText("", "1234567890")
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil2.showToastIfNotEmpty("已复制快手号到剪贴板")
    }
}
