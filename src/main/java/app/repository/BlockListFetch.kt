package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class BlockListFetch(
    private val prireNixId: String?,
    private val blockPower: Boolean,
    private val repository: CommunityRepository
) {

    suspend fun fetch(it: FlowCollector<DataResult<*>?>) {
        // A null prireNixId is sent as an empty string, so the key is always present.
        val params = hashMapOf(
            "prireNixId" to (prireNixId ?: ""),
            "blockStatus" to "1",
        ).also {
            // When false, blockPower is left out entirely rather than sent.
            if (blockPower) {
                it["blockPower"] = "2"
            }
        }

        val result = DataSource2.getDataResult {
            repository.metaApi.getBlockList(params)
        }
        it.emit(result)
    }
}
