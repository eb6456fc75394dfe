/*
 * Adapts a launch to a listener callback: each invocation reports that launch as cancelled.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams

/**
 * 通知监听器 onCancelled。
 */
class LaunchConfigLambda(
    private val iLaunch: TSLaunchParams,
) : (LaunchStateListener) -> Unit {

    override fun invoke(listener: LaunchStateListener) {
        listener.onCancelled(iLaunch)
    }
}
