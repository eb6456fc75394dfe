/*
 * Queries mobile points for the given request body and emits the outcome. Invoke builds a fetch
 * object, lets DataSource2.getDataResult run its API call, and then emits the single DataResult to
 * the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.mobile.MobilePointsBody
import kotlinx.coroutines.flow.FlowCollector

class MobilePointsLambda(val repository: PayRepository, val pointsBody: MobilePointsBody) :
   suspend (FlowCollector<DataResult<*>>) -> Unit {
   override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
      val result = DataSource2.getDataResult { MobilePointsFetch(repository, pointsBody)() }
      collector.emit(result)
   }
}

class MobilePointsFetch(
   val repository: PayRepository,
   val pointsBody: MobilePointsBody
) {
   suspend operator fun invoke() = this.repository.metaApi.queryMobilePoints(this.pointsBody)
}
