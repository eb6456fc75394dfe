/*
 * Decides whether free space on the data partition is at or below 100 MB and shows a dialog. Where
 * a storage-settings intent exists, the dialog's single button opens that screen; otherwise it
 * only closes.
 */
package com.meta.box.app.initialize

import android.content.Intent
import app.ui.base.BaseActivity2
import com.meta.box.ui.dialog.SimpleDialogFragment
import timber.log.Timber
import app.util6.StorageSettings
import app.util6.getDataAvailableBytes

class StorageChecker {

    //todo res 文本替换至文本文件
    companion object {

        // 100 MB
        private const val LIMIT_SIZE = 104857600L

        fun showStorageDialog(activity: BaseActivity2) {
            val intent = StorageSettings.createSettingsIntent(activity)
            val dialog = SimpleDialogFragment.Builder(null).apply {
                setLeftButton(showLeftBtn = false)
                setTitle("存储空间不足100MB")
                setContent("为保证软件正常运行，请优化空间")
                // With no settings intent, the right button is a plain acknowledgement, and the
                // callback below then does nothing.
                setRightButton(if (intent != null) "立即优化" else "知道了")
            }
            dialog.rightCallback = {
                if (intent != null) {
                    // Any failure to start the settings activity is swallowed, so tapping the
                    // button never crashes the host.
                    runCatching {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
            dialog.showInActivity(activity, "DiskStorageCheckTask")
        }

        fun isStorageNotEnough(): Boolean {
            val freeSize = getDataAvailableBytes()
            // The comparison is inclusive: exactly 104857600 bytes, which is 100 × 1024 × 1024,
            // already counts as not enough.
            val notEnough = freeSize <= LIMIT_SIZE
            Timber.d("storageNotEnough $notEnough, internalMemoryFreeSize:$freeSize, Limit:$LIMIT_SIZE")
            return notEnough
        }
    }
}
