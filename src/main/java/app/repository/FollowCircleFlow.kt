/*
 * Fetches one page of the followed-circle list and emits it as a single DataResult. The page
 * number and page size are fixed when the object is built, so each page needs a new instance.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.AttentionCircleResult
import kotlinx.coroutines.flow.FlowCollector

class FollowCircleFlow(private val repository: MetaApiHolder2,
                       private val pageNo: Int,
                       private val pageSize: Int)  {

    suspend fun FlowCollector<DataResult<AttentionCircleResult?>>.invoke() {
        DataSource2.instance.getDataResult {
            repository.metaApi.getFollowCircle(pageNo = pageNo, pageSize = pageSize)
        }.let {
            emit(it)
        }
    }


}
