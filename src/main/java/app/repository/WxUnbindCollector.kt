/*
 * Calls wxUnBind through DataSource2 and emits the result to the collector once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class WxUnbindCollector(private val repository: UserRepository) {

	suspend fun collect(collector: FlowCollector<Any?>) {
		// This cast throws ClassCastException if the returned value is not a DataResult.
		val response = DataSource2.instance.getDataResult { repository.metaApi.wxUnBind() } as DataResult<*>
		collector.emit(response)
	}
}
