/*
 * Requests launch info for a game type through the TS repository's API, emitting the wrapped
 * result once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class LaunchMwMgsInfoFlow(
    private val repository: TSRepository,
    private val gameType: String?,
) {

    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getDataResult {
            // A null gameType is passed through unchanged.
            repository.metaApi.getLaunchMWMgsInfo(gameType)
        }
        collector.emit(result)
    }
}
