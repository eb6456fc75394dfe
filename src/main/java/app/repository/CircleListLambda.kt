/*
 * Loads one page of circles and emits it. Each invoke creates a fetch object holding the page
 * number and size, wraps its API call in DataSource2.getDataResult, and emits that result once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CircleListLambda(
   val repository: CommunityRepository,
   val pageNum: Int,
   val pageSize: Int
) : suspend (FlowCollector<DataResult<*>>) -> Unit {
   override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
      val result = DataSource2.getDataResult { CircleListFetch(repository, pageNum, pageSize)() }
      collector.emit(result)
   }
}

class CircleListFetch(val repository: CommunityRepository, val pageNum: Int, val pageSize: Int) {
   suspend operator fun invoke() = this.repository.metaApi.getCircleList(this.pageNum, this.pageSize)
}
