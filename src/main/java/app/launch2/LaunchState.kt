package app.launch2

/**
 * Where the current launch session of a [BaseTSLaunch] stands: idle, waiting for the engine
 * download, launching, or a paused download.
 */
enum class LaunchState {
    NONE,
    DOWNLOADING,
    LAUNCHING,
    PAUSE,
}
