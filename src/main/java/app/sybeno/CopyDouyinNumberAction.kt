/*
 * Copies a fixed account string to the clipboard, then confirms with a toast; being a () -> Unit,
 * it can be passed wherever a no-argument callback is expected.
 */
package app.sybeno

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util6.ToastUtil2

/**
 * 复制抖音号
 */
class CopyDouyinNumberAction(val dialog: ScreenRecordEndDialog) : () -> Unit {
    override fun invoke() {
        val clipboardManager = dialog.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is left empty; only the text is pasted.
        val clipData = ClipData.newPlainText("", "sample_account")
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil2.showToastIfNotEmpty("已复制抖音号到剪贴板")
    }
}
