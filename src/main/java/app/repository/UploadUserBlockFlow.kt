/*
 * Uploads the real-name user block parameters together with the shared RecQuameNixCommonParams
 * recommendation params. The call is wrapped in DataSource2.instance.getDataResult, and the
 * resulting DataResult is emitted once to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.RecQuameNixCommonParams
import com.meta.box.data.model.realname.RealNameUserBlockParams
import kotlinx.coroutines.flow.FlowCollector

class UploadUserBlockFlow(
    private val repository: MetaRepositoryImpl,
    private val userBlockParams: List<RealNameUserBlockParams>,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Any>>) {

        val result = DataSource2.instance.getDataResult {
            // The list is passed exactly as given at construction, with no check for an empty
            // list.
            repository.metaApi.uploadUserBlock(
                userBlockParams,
                RecQuameNixCommonParams.INSTANCE.recParams
            )
        }
        collector.emit(result)
    }
}
