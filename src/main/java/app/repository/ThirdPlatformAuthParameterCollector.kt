/*
 * Fetches the third-platform auth parameter for the stored parameter string through DataSource2
 * and emits the result to the collector once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ThirdPlatformAuthParameterCollector(
	private val repository: UserRepository,
	private val parameter: String,
) {

	suspend fun collect(collector: FlowCollector<Any?>) {
		val response = DataSource2.instance.getDataResult { repository.metaApi.getThirdPlatformAuthParameter(parameter) }
		collector.emit(response)
	}
}
