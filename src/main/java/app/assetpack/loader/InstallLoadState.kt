/*
 * Loads the pack's assets. If the first check fails it calls AppUtils.loadAssetPack and checks
 * again. A second failure becomes an AssetsInstallError whose message records that call's boolean
 * result and the throwable's class name and message.
 */
package app.assetpack.loader

import app.retry.LoadFailure
import app.util2.AppUtils
import app.assetpack2.AssetPackLoader2

internal class InstallLoadState(loader: AssetPackLoader2) : LoadState(loader) {

    /**
     * Always true, so with the DOWNLOADED destination advance() reports success as soon as this
     * state exits.
     */
    override fun needsDownload(): Boolean {
        return true
    }

    override fun execute(): Boolean {
        var failure: LoadFailure? = null
        if (!loader.loadFromAssets()) {
            val pair: Pair<Boolean, Throwable?> = AppUtils.loadAssetPack(loader)
            if (!loader.loadFromAssets()) {
                failure =
                    LoadFailure(
                        "AssetsInstallError",
                        "re:${pair.first}--${pair.second?.javaClass?.simpleName}--${pair.second?.message ?: "null"}",
                        4
                    )
            }
        }
        synchronized(this) {
            complete = true
            error = failure
        }
        // A failure ends the state here, keeping its error; doLoad ends a success.
        if (failure != null) onExitLoad(failure)
        // Returning false on failure keeps doLoad() from calling onExitLoad(null) a second time,
        // which would erase the recorded error.
        return failure == null
    }

    override fun nextState(): LoadState {
        return CompleteLoadState(loader)
    }


    override fun getStateName(): String {
        return "InstallLoadState"
    }
}
