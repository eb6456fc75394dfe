package adfree

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RepackAdsBroadcastJob {

    suspend fun sendRepackAdsBroadcast() {
        // Returns at once when gameCallback is null.
        AdCallbackManager.gameCallback?.awaitAdResult()
    }
}

/** [RepackAdsBroadcastJob.sendRepackAdsBroadcast] for the ad pages' code that does not suspend. */
fun sendRepackAdsBroadcast() {
    GlobalScope.launch(Dispatchers.Main) { RepackAdsBroadcastJob.sendRepackAdsBroadcast() }
}
