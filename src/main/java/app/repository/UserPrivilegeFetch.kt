/*
 * Fetches user privilege info as a flow that emits a single DataResult from one API call.
 */
package app.repository

import com.meta.box.data.model.privilege.UserPrivilegeInfo

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserPrivilegeRepository.getUserPrivilege(): Flow<DataResult<UserPrivilegeInfo>> = flow {
    emit(DataSource2.getDataResult { metaApi.fetchUserPrivilege() })
}
