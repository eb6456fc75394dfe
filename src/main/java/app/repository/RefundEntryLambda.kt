/*
 * Fetches the refund entry and emits it as one DataResult. The fetch class makes the API call, and
 * the lambda wraps it with DataSource2.getDataResult before emitting.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RefundEntryLambda(val repository: MetaRepositoryImpl) : suspend (FlowCollector<DataResult<*>>) -> Unit {
   override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
      val result = DataSource2.getDataResult { RefundEntryFetch(repository)() }
      collector.emit(result)
   }
}

class RefundEntryFetch(val repository: MetaRepositoryImpl) {
   suspend operator fun invoke() = this.repository.metaApi.getRefundEntry()
}
