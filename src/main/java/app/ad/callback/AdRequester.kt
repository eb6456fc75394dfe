package app.ad.callback

interface AdRequester {

    suspend fun requestAd(placementId: String, eventCode: Int, entryName: String?)

    suspend fun awaitAdResult()
}
