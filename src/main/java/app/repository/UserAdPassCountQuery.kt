/*
 * Queries the user's ad-pass count through DataSource2 and emits the DataResult directly, with no
 * mapping or caching.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.privilege.UserAdPassInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<DataResult<UserAdPassInfo>>.UserAdPassCountQuery(
    repository: UserPrivilegeRepository
) {
    emit(DataSource2.instance.getDataResult { repository.metaApi.getUserAdPassCount() })
}
