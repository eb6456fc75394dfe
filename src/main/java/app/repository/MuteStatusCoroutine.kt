/*
 * Queries whether a user is muted and emits the response once into a flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询用户禁言状态
 */
internal class MuteStatusCoroutine(
    private val repository: GameAppraiseRepository,
    private val uid: String
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) =
        collector.emit(DataSource2.instance.getDataResult {
            // The uid is sent as the only entry of a request map, under the key "uid".
            repository.metaApi.queryUserMuteStatus(mapOf("uid" to uid))
        })

}
