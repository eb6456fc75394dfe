package app.tortano

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stateless, so one instance serves every evaluate call.
 */
internal object ArticleResultCollector : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        // The result is read but not acted upon
        value.isSuccess
    }
}
