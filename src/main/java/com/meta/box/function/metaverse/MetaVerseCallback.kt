package com.meta.box.function.metaverse

/**
 * What the metaverse engine reports to the app's listeners, registered in
 * MetaVerseCallbackRegistry and fed by the engine's out-bridge (OutBridgeConfigurer).
 */
interface MetaVerseCallback {
    /** A message about starting a game; empty when the start went through. */
    fun onEngineMessage(message: String, gameId: String)

    /** The engine's answer to an SDK call: success and its text. */
    fun onSdkResult(result: Pair<Boolean, String>)

    /** The parameters a game reports. */
    fun onEventReport(gameId: String, params: Map<String, Any?>, isSuccess: Boolean)

    /** A launch event of a game. */
    fun onStateChanged(status: String, message: String) {}

    /** The engine finished loading, or failed to ([errorReason]). */
    fun onLaunchComplete(errorReason: String, isSuccess: Boolean)

    /** A game failed to start. */
    fun onLaunchError(error: String, isSuccess: Boolean)

    /** The download progress of the engine or a game, 0 to 1. */
    fun onDownloadProgress(progress: Float)

    /** A status message of the engine. */
    fun onStatusMessage(message: String)

    /** An error inside a running game. */
    fun onError(error: String, isSuccess: Boolean)

    /** The download speed. */
    fun onSpeed(speed: Float)
}
