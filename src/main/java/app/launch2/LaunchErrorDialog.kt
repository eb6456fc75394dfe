/*
 * Maps a launch error to user feedback on the given fragment. System errors get an interceptor
 * dialog, API and offline errors get a toast, and version errors get an analytics event plus a
 * version dialog. Returns true when the error type is recognised, and false for any other type or
 * when the fragment is not visible.
 */
package app.launch2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.error3.InfoApiError
import app.error3.MgsApiError
import app.error3.OfflineError
import app.error3.SystemError
import app.error3.VersionError
import app.events.PandoraCore
import app.util6.ToastUtil2
import com.meta.box.function.metaverse.GameIdParamsSetter
import com.meta.box.function.metaverse.LaunchGameInterceptorDialog
import com.meta.box.function.metaverse.MwVersionCompatibleDialog
import java.util.concurrent.atomic.AtomicBoolean

/** 打开异常弹窗 */
fun showErrorDialog(
    fragment: Fragment,
    error: Throwable,
    gameId: String
): Boolean {
    // A hidden fragment shows nothing and reports the error as unhandled.
    if (!fragment.isVisible) return false
    val handled = AtomicBoolean(true)
    when (error) {
        is SystemError -> {
            LaunchGameInterceptorDialog.show(fragment, error.detail)
        }

        is MgsApiError -> {
            ToastUtil2.showToastIfNotEmpty(error.detail)
        }

        is InfoApiError -> {
            ToastUtil2.showToastIfNotEmpty(error.detail)
        }

        is OfflineError -> {
            ToastUtil2.showToastIfNotEmpty(error.detail)
        }

        is VersionError -> {
            val message = error.detail
            val isInit = PandoraCore.initialized
            PandoraCore.sendEvent(EventCatalog.MW_VERSION_COMPATIBLE_DIALOG_SHOW, GameIdParamsSetter(gameId))

            val dialog = MwVersionCompatibleDialog().apply {
                arguments = bundleOf("content_message" to message)
            }
            val childFragmentManager = fragment.childFragmentManager
            // Showing after state is saved would make FragmentManager throw, so the dialog is
            // skipped, but the error still counts as handled.
            if (!childFragmentManager.isStateSaved) {
                dialog.show(childFragmentManager, "MetaVerseVersionCompatibleInterceptorDialog")
            }
        }

        else -> {
            handled.set(false)
        }
    }
    return handled.get()
}
