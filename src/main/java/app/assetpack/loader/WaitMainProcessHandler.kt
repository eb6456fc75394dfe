/*
 * Main-looper Handler that, on each delayed message, exits the waiting state once the asset pack
 * is valid, or else asks the state to schedule another check.
 */
package app.assetpack.loader

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.assetpack2.AssetPackLoader2

internal class WaitMainProcessHandler(
    private val loader: AssetPackLoader2,
    private val state: WaitMainProcessDownloadLoadState,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (loader.isAssetPackValid()) {
            state.handler.value.removeCallbacksAndMessages(null)
            state.onExitLoad(null)
        } else {
            state.scheduleCheck()
        }
    }

}
