/*
 * Function object that reports its held request to each listener it is given.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams

class RequestBuilderAction(
    private val request: TSLaunchParams,
) : (LaunchStateListener) -> Unit {

    override fun invoke(listener: LaunchStateListener) {
        listener.onFinished(request)
    }
}
