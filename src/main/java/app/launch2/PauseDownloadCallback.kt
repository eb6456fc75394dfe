package app.launch2

import app.metaverse.launch.TSLaunchParams

/**
 * Tells a listener that the engine download of this request was paused (onCancelled).
 */
class PauseDownloadCallback(private val request: TSLaunchParams) : (LaunchStateListener) -> Unit {

    override fun invoke(listener: LaunchStateListener) {
        listener.onCancelled(request)
    }
}
