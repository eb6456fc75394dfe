package adfree

object RepackAdsBroadcastJob {

    suspend fun sendRepackAdsBroadcast() {
        // Returns at once when gameCallback is null.
        AdCallbackManager.gameCallback?.awaitAdResult()
    }
}
