/*
 * Builds a query map from the package name, scene code and game code, then requests pay channels
 * through repository.metaApi and emits the one wrapped result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class PayChannelsFlow(
    private val repository: MetaAppInfoRepo,
    private val apkPackageName: String,
    private val payChannel: String,
    private val appId: String?,
    private val metaAppId: String
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        // The map is rebuilt on every collect, so the cached game id reflects the cache at call
        // time; payChannel is sent under the sceneCode key.
        val queryParams = HashMap<String, String>()
        queryParams["bundleId"] = apkPackageName
        queryParams["sceneCode"] = payChannel
        // Without an explicit game code, fall back to the cached game info id ("null" if unavailable)
        queryParams["gameCode"] = appId ?: (repository.getGameInfoCache(metaAppId)?.data as MetaAppInfoEntity?)?.id.toString()
        collector.emit(
            DataSource2.getDataResult {
                repository.metaApi.getPayChannels(queryParams)
            }
        )
    }
}
