package app.startup3

import kotlinx.coroutines.CoroutineScope
import outside.OutsideFloatingManager

/**
 * Starts the download and install windows shown outside the app's screens (toggle
 * isOpenOutsideDownloadFloating).
 */
class OutsideFloatingInitTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OutsideFloatingManager.init()
    }
}
