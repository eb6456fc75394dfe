/*
 * Queries the controller hub with the given parameters and the shared common params, then emits
 * the wrapped result once as a flow.
 */
package app.repository

import com.meta.box.data.base.DataSource
import com.meta.box.data.model.controller.ControllerQueryParams
import com.meta.box.data.model.game.RecQuameNixCommonParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ConfigRepository.getControllerHubConfig(queryParams: List<ControllerQueryParams>): Flow<Any> = flow {
    emit(
        DataSource.instance.getDataResult {
            // The common params are read inside the request block, so their value is taken when
            // the request runs.
            val recQuameNixCommonParams = RecQuameNixCommonParams.INSTANCE.recParams
            metaApi.queryControllerHub(queryParams, recQuameNixCommonParams)
        }
    )
}
