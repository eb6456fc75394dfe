/*
 * Wraps one API call for a game id and parameter map in a cold flow that emits a single wrapped
 * result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class LaunchMWGameExpandFlow(
    private val repository: MetaDataSource2,
    private val gameId: String,
    private val params: Map<String, String>,
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the call.
     */
    operator fun invoke() = flow {
        emit(DataSource2.getDataResult {
            repository.metaApi.D4(gameId, params)
        })
    }
}
