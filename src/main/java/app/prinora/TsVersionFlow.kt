/*
 * Maps each launch-expansion result from the source flow to its TS version string. An empty string
 * is emitted when the result has no data or the version is null, so every upstream value yields
 * exactly one string.
 */
package app.prinora

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.mw.MWLaunchGameExpand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TsVersionFlow(
    private val source: Flow<DataResult<MWLaunchGameExpand?>>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TsVersionFlowCollector(collector))
    }

    private class TsVersionFlowCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<DataResult<MWLaunchGameExpand?>> {

        override suspend fun emit(value: DataResult<MWLaunchGameExpand?>) {
            collector.emit(value.data?.getTsVersion() ?: "")
        }
    }
}
