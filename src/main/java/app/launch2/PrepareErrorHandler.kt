/*
 * Records a throwable from the preparation stage. It logs it, stores it as loadError, then sends
 * the click report, which reads loadError and so reports a failed result.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.ProgressCallback
import logging.Logger2

/**
 * 准备阶段抛错至此记录并上报。
 */
class PrepareErrorHandler(
    private val tsLaunch: TSLaunch,
    private val iLaunch: TSLaunchParams,
) {

    suspend operator fun invoke(throwable: Throwable) {
        Logger2.logTree.run {
            info(ProgressCallback.formatErrorMessage(this, "TSLaunch", "catch prepare 失败 ", throwable))
        }
        iLaunch.loadError = throwable
        tsLaunch.reportLaunchClick(iLaunch)
    }
}
