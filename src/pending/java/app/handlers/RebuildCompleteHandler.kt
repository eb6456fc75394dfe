/*
 * Handles two callbacks with the same fields. A rebuilt download zip goes to
 * VirtualGameDownloader's retry check together with the installer held in argument. An intent
 * launch result is passed to LandingPageView with receiver and argument, and either may be null.
 */
package app.handlers

import com.meta.android.bobtail.manager.bean.base.BaseAdBean
import com.meta.android.bobtail.ui.view.LandingPageView
import com.meta.android.bobtail.util.IntentUtil
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildComplete
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller
import app.download2.VirtualGameDownloader
import java.io.File
import timber.log.Timber

class RebuildCompleteHandler(
    // Selects which listener calls invoke() makes.
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) :
    IntentUtil.IntentResultListener,
    IDownloadZipRebuildComplete {

    override fun on(file: File?) {
        val callbackListener = argument as INetInstaller?
        try {
            VirtualGameDownloader.retryCheck(
                VirtualGameDownloader.RebuildCompleteAction(
                    callbackListener,
                    file
                )
            )
        } finally {
            // Being in finally, the delete and the log run even when retryCheck throws; a null
            // file logs null twice and deletes nothing.
            Timber.i("<h4xd6d> onRebuildComplete delete %s %s", file, file?.delete())
        }
    }

    override fun intentResult(
        success: Boolean,
        message: String?,
    ) {
        LandingPageView.onLaunchCallback(
            receiver as LandingPageView?,
            argument as BaseAdBean?,
            success,
            message
        )
    }
}
