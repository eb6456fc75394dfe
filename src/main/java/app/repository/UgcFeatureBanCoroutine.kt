/*
 * Queries the UGC feature ban status, which takes no parameters, and emits the value from
 * DataSource2.getDataResult once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询 UGC 功能封禁状态
 */
suspend fun ugcFeatureBanCoroutine(
    flowCollector: FlowCollector<Any?>,
    gameRepository: EditorServices
) {
    val dataResult = DataSource2.getDataResult {
        gameRepository.metaApi.getUgcFeatureBanStatus()
    }
    flowCollector.emit(dataResult)
}
