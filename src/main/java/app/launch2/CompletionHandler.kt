/*
 * Runs when the launch flow completes, with or without an error. It logs the outcome, hands a
 * listener callback to tsLaunch.call, and only then resets launchState to NONE.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.ProgressCallback
import logging.Logger2

/**
 * 流结束后：通知 listener（附带可能的错误）、恢复状态为 NONE。
 */
class CompletionHandler(
    private val tsLaunch: TSLaunch,
    private val iLaunch: TSLaunchParams,
) {

    suspend operator fun invoke(throwable: Throwable?) {
        Logger2.logTree.run {
            info(ProgressCallback.formatErrorMessage(this, "TSLaunch", "onCompletion ", throwable))
        }
        tsLaunch.call(CompletionLambda(iLaunch))
        tsLaunch.launchState.set(LaunchState.NONE)
    }

    /** 完成时通知 listener：传入准备错误，没有则传入启动错误（可能为 null） */
    private class CompletionLambda(
        private val iLaunch: TSLaunchParams,
    ) : (LaunchStateListener) -> Unit {

        override fun invoke(listener: LaunchStateListener) {
            // The prepare error takes priority over the launch error. With neither set, onFailed
            // is still called, with a null error.
            val error = iLaunch.loadError ?: iLaunch.launchError
            listener.onFailed(iLaunch, error)
        }
    }
}
