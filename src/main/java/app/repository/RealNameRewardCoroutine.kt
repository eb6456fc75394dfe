/*
 * Requests the real-name reward from the remote API, wraps the reply in a DataResult and emits it
 * once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<Any>>.realNameRewardCoroutine(mgr: MetaRepositoryImpl) {
    val result = DataSource2.getDataResult<Any> {
        mgr.metaApi.getRealNameReward()
    }

    emit(result)
}
