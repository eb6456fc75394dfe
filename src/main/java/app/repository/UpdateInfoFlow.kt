/*
 * Asks the API for update information and emits the result only when the request succeeded.
 */
package app.repository

import com.meta.box.data.model.UpdateInfo

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class UpdateInfoFlow(private val repository: MetaRepositoryImpl) {

    suspend fun FlowCollector<DataResult<UpdateInfo?>>.invoke() {
        DataSource2.instance.getDataResult {
            repository.metaApi.getUpdateInfo()
        }.let {
            // A failed result is dropped, so on failure the collector gets no value from this
            // call.
            if (it.isSuccess) {
                emit(it)
            }
        }
    }

}
