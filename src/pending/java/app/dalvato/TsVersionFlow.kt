/*
 * Maps each upstream DataResult to its tsVersion, emitting null when data or tsVersion is absent.
 */
package app.dalvato

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.mw.MWLaunchGameExpand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从 DataResult 中提取 tsVersion 并推送给下游
 */
internal class TsVersionFlow(
    private val upstream: Flow<DataResult<MWLaunchGameExpand>>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collection re-collects upstream, one emission per result.
        upstream.collect { result ->
            collector.emit(result.data?.tsVersion)
        }
    }
}
