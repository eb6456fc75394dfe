/*
 * Sends a leave-team request and emits one DataResult<MgsRoomInfo> per collection of this cold
 * Flow. It follows the same three-way mapping as the other calls: Success for 200 with data, Error
 * with the server's code otherwise, and Error(0, "Crash") on an exception.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun leaveTeam(
    repository: MgsRepositoryImpl,
    request: MgsTeamRequest,
): Flow<DataResult<MgsRoomInfo>> = flow {
    val data = DataSource
    emit(
        try {
            repository.api.leaveTeamApi(request).let {
                if (it.code == 200) {
                    if (it.data != null) {
                        DataResult.Success(it.data)
                    } else {
                        // A 200 reply without data still fails, with code 0, the same code the
                        // crash path uses. Callers must read the message to tell the two cases
                        // apart.
                        Timber.tag("--http--")
                        Timber.d("code=200 but data is null")
                        DataResult.Error(0, "Data Null")
                    }
                } else {
                    Timber.tag("--http--")
                    Timber.d(it.message)
                    DataResult.Error(it.code, it.message)
                }
            }
        } catch (exception: Exception) {
            Timber.tag("--http--")
            Timber.e(exception)
            DataResult.Error(0, "Crash", exception)
        }
    )
}
