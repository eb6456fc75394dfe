package app.zenvadex

import app.analytics.EventCatalog
import app.analytics.EventTracker

class ZenvaDexCountLoader(
    private val viewModel: ZenvaDexSpaceViewModel,
) {
    // Reports the total number of cloud saves; any failure is ignored.
    suspend fun load() {
        // A non-Long totalCount throws inside runCatching, so the event is skipped just as for a
        // failed request.
        runCatching {
            val dataResult = viewModel.metaApi.getZenvaDexCount(1)

            // A null data map or absent key yields null, and then nothing is tracked.
            val totalCount = (dataResult.data as Map<*, *>?)?.get("totalCount") as Long?
            totalCount?.let { EventTracker.trackWithPairs(EventCatalog.CLOUD_SAVE_COUNT, Pair("num", it)) }
        }
    }
}
