/*
 * Deletes one comment by id and emits the wrapped response once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class DeleteGameAppraise(private val repository: GameAppraiseRepository, private val commentId: String) {

	//删除评论
	suspend fun collect(collector: FlowCollector<Any?>) {
		val result = DataSource2.instance.getDataResult {
				// The id is sent as the only map entry, commentId.
				val map = hashMapOf("commentId" to commentId)
				repository.metaApi.deleteGameAppraise(map)
			}
		collector.emit(result)
	}
}
