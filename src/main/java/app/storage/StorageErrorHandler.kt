/*
 * Turns install and download failures into user feedback. Codes in the storage category show
 * either a dialog offering one-tap optimization, when the PandoraToggle flag is set, or a toast.
 * Codes in the network category show a network toast, and any other code shows a retry message
 * that includes the code. Download failures also handle DeviceCompatibilityException and
 * exceptions without a code.
 */
package app.storage

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.gamedetail.BaseGameDetailFragment
import app.util2.AppUtils
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.exception.CodedException
import com.meta.box.data.model.exception.DeviceCompatibilityException
import com.meta.box.data.model.exception.ErrorCategory
import com.meta.box.data.model.game.UIState
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment

/**
 * 存储优化错误处理工具
 * 检测存储不足错误并提供一键优化入口
 */

/**
 * 处理安装失败错误
 */
fun handleInstallFailure(fragment: BaseGameDetailFragment, error: CodedException) {
    val errorCode = error.code
    when {
        // with(AppUtils) brings matchesErrorCategory into scope. Storage is checked before
        // network, so a code that matches both gets the storage handling.
        with(AppUtils) { ErrorCategory.CATEGORY_STORAGE.matchesErrorCategory(errorCode) } -> {
            val message = fragment.getString(R.string.install_fail_storage_not_enough)
            // The same flag decides between dialog and toast for install failures and for download
            // failures.
            if (PandoraToggle.isShowDialogByDownloadFileNotEnoughSpace) {
                showLowStorageDialog(fragment, message)
            } else {
                ToastUtil2.showToastIfNotEmpty(message)
            }
        }
        with(AppUtils) { ErrorCategory.CATEGORY_NETWORK.matchesErrorCategory(errorCode) } -> {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.install_fail_network_unavailable))
        }
        else -> {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.install_fail_retry_code, errorCode))
        }
    }
}

/**
 * 显示存储不足对话框
 */
fun showLowStorageDialog(fragment: BaseGameDetailFragment, message: String) {
    SimpleDialogFragment.Builder(fragment).apply {
        setTitle("储存空间不足")
        setContent(message)
        setRightButton("立即优化")
        // The right button opens the cleaner, and the left one only logs the dismissal.
        rightCallback = BelreBexAction(fragment)
        setLeftCallback(StorageDialogDismissAction)
    }.show()
    // E9 is logged each time the dialog is shown.
    EventTracker.trackEvent(EventCatalog.E9)
}

/**
 * 处理下载失败错误
 */
fun handleDownloadFailure(downloadState: UIState.DownloadFailure, fragment: BaseGameDetailFragment) {
    val exception = downloadState.ex
    if (exception is CodedException) {
        val errorCode = exception.code
        when {
            with(AppUtils) { ErrorCategory.CATEGORY_STORAGE.matchesErrorCategory(errorCode) } -> {
                val message = fragment.getString(R.string.download_fail_storage_not_enough)
                if (PandoraToggle.isShowDialogByDownloadFileNotEnoughSpace) {
                    showLowStorageDialog(fragment, message)
                } else {
                    ToastUtil2.showToastIfNotEmpty(message)
                }
            }
            with(AppUtils) { ErrorCategory.CATEGORY_NETWORK.matchesErrorCategory(errorCode) } -> {
                ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.download_fail_network_unavailable))
            }
            else -> {
                ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.download_fail_retry_code, errorCode))
            }
        }
    } else if (exception is DeviceCompatibilityException) {
        ToastUtil2.showToastIfNotEmpty(exception.message)
    } else {
        // Exceptions with no code and of no known type get a retry message without a code.
        ToastUtil2.showToastRes(R.string.download_fail_retry)
    }
}
