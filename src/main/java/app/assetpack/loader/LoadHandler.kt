/*
 * Handles the delayed retry message posted by DownloadLoadState: it clears any other pending
 * messages, then ends the state as a success if the pack already validates, or starts the download
 * again.
 */
package app.assetpack.loader

import android.os.Looper
import android.os.Handler
import android.os.Message
import app.assetpack2.AssetPackLoader2

internal class LoadHandler(
    private val owner: DownloadLoadState,
    private val loader: AssetPackLoader2,
    looper: Looper
) : Handler(looper) {
    companion object {
        const val DELAY: Int = 1
        const val DELAY_MS: Long = (5 * 1000).toLong()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        owner.mainHandler.removeCallbacksAndMessages(null)
        val valid: Boolean = loader.isAssetPackValid()
        if (valid) {
            owner.onExitLoad(null)
        } else {
            owner.startDownload()
        }
    }
}
