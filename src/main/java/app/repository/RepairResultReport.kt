/*
 * Sends the stored repair request together with recParams from the RecQuameNixCommonParams
 * instance, and returns the API response directly instead of emitting it to a flow.
 */
package app.repository

import com.meta.box.data.model.game.RecQuameNixCommonParams
import com.meta.box.function.repair.RepairParamsRequest

class RepairResultReport(
    private val repository: MetaRepositoryImpl,
    private val request: RepairParamsRequest
) {

    suspend fun report() =
        repository.metaApi.reportRepairResult(
            request,
            RecQuameNixCommonParams.INSTANCE.recParams,
        )
}
