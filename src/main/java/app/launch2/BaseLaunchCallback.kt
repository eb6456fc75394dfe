/*
 * Makes an action that tells a listener the request has started.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams

@Suppress("FunctionName")
fun BaseLaunchCallback(request: TSLaunchParams): (LaunchStateListener) -> Unit =
    { it.onStarted(request) }
