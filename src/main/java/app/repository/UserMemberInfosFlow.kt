/*
 * Requests user member infos for the MemberRequest given at construction through
 * repository.metaApi. The call is wrapped in DataSource2.instance.getDataResult, and that one
 * DataResult is emitted to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.privilege.MemberRequest
import kotlinx.coroutines.flow.FlowCollector

class UserMemberInfosFlow(
    private val repository: MetaApiHolder10,
    private val request: MemberRequest,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Any>>) {
        val result =
            DataSource2.instance.getDataResult { repository.metaApi.getUserMemberInfos(request) }
        collector.emit(result)
    }
}
