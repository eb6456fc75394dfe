/*
 * Starts a load attempt: it resets the loader's per-attempt timing and failure counters, bumps the
 * loader's retry count and records the start time. It then picks the next state from whether the
 * pack is already valid and whether this process should prepare it.
 */
package app.assetpack.loader

import app.assetpack2.AssetPackLoader2

internal class InitLoadState(loader: AssetPackLoader2) : LoadState(loader) {
    /**
     * Branch set by execute(): 1 means download, 2 means install an already valid pack, 3 means
     * wait for the main process; at -1, before execute() runs, nextState() returns null.
     */
    private var state = -1

    override fun execute(): Boolean {
        //开始加载,失败次数清零，下载起始时间设置为0，重试次数加一
        loader.failureCount = 0
        loader.downloadTotalTime = 0L
        loader.downloadStartTime = 0L
        loader.retryCount += 1
        loader.startTime = System.currentTimeMillis()
        if (loader.isAssetPackValid()) {
            state = 2
        } else {
            if (loader.shouldPrepare) {
                state = 1
            } else {
                state = 3
            }
        }
        markComplete(this)
        return true
    }

    override fun nextState(): LoadState? {
        return when (state) {
            1 -> DownloadLoadState(loader)
            2 -> if (loader.config.deliveryType == 1) SoInstallLoadState(
                loader
            ) else InstallLoadState(loader)

            3 -> WaitMainProcessDownloadLoadState(loader)
            else -> null
        }
    }

    override fun getStateName(): String {
        return "InitLoadState"
    }
}
