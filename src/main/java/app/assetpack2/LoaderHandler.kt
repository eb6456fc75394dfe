/*
 * On any message arriving on its looper, restarts an asset pack load when the loader's recorded
 * state no longer holds. This covers a LOADED pack missing from the assets, or a DOWNLOADED pack
 * whose current state needs no download. Both cases reset the state to InitLoadState and run
 * doLoad in the loader's scope.
 */
package app.assetpack2

import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlinx.coroutines.launch
import logging.Logger2
import app.assetpack.loader.AssetDestinationInfo
import app.assetpack.loader.InitLoadState

internal class LoaderHandler(
    private val loader: AssetPackLoader2,
    looper: Looper,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val loader = loader

        // Marked as loaded, but the pack is not found in the assets.
        val shouldRetry = loader.loadState == AssetDestinationInfo.LOADED
            && !loader.loadFromAssets(null)

        // Because && binds tighter than ||, the DOWNLOADED test and the needsDownload check form
        // one branch beside shouldRetry.
        if (shouldRetry || loader.loadState == AssetDestinationInfo.DOWNLOADED && !loader.loader.needsDownload()) {
            loader.scope.launch {
                Logger2.d("AssetPack Loader handle try load %s %s", loader.config.name, loader.loadState)
                loader.loader = InitLoadState(loader)
                loader.loader.doLoad()
            }
        }
    }
}
