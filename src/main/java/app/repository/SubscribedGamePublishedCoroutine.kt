/*
 * Runs the subscribed-game-published request through DataSource2's getDataResult and emits the
 * resulting DataResult once to the collecting flow.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取已订阅游戏的发布信息
 */
class SubscribedGamePublishedCoroutine(private val holder: MetaApiHolder) {

    suspend operator fun FlowCollector<DataResult<*>>.invoke() {
        val result = DataSource2.instance.getDataResult {
            holder.metaApi.getSubscribedGamePublished()
        }
        emit(result)
    }
}
