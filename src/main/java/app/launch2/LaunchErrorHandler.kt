/*
 * Records a throwable raised during launch. It logs it, stores it as launchError, and reports the
 * launch result, which reads that stored error and so reports a failure.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.ProgressCallback
import logging.Logger2

/**
 * 启动阶段抛错至此记录并上报启动失败结果。
 */
class LaunchErrorHandler(
    private val tsLaunch: TSLaunch,
    private val iLaunch: TSLaunchParams,
) {

    suspend operator fun invoke(throwable: Throwable) {
        Logger2.logTree.run {
            info(ProgressCallback.formatErrorMessage(this, "TSLaunch", "catch launch 失败 ", throwable))
        }
        iLaunch.launchError = throwable
        TSLaunch.reportLaunchResult(tsLaunch, iLaunch)
    }
}
