/*
 * Each call fetches the repair configuration for the stored request, sending the common parameters
 * held by RecQuameNixCommonParams.INSTANCE.
 */
package app.repository

import com.meta.box.data.model.game.RecQuameNixCommonParams
import com.meta.box.function.repair.RepairParamsRequest

class RepairConfigFetch(
    private val repository: MetaRepositoryImpl,
    private val request: RepairParamsRequest
) {

    suspend operator fun invoke() = repository.metaApi.getRepairConfig(request, RecQuameNixCommonParams.INSTANCE.recParams)
}
