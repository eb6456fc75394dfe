/*
 * Fetches the current user's info through DataSource2 and emits that single DataResult to the
 * collector unchanged.
 */
package app.repository

import com.meta.box.data.model.MetaUserInfo

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<DataResult<MetaUserInfo?>>.MetaUserInfoFetch(
    repository: UserRepository
) {
    FetchInfo@run{
        val result = DataSource2.instance.getDataResult { repository.metaApi.getUserInfo() }
        emit(result)
    }
}
