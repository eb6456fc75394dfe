/*
 * Sends a join-team request through the repository's API and emits the resulting MgsRoomInfo as a
 * single DataResult from a cold Flow. A 200 reply with data becomes Success. Other outcomes become
 * Error values and are logged under the "--http--" tag.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun joinTeam(
    repository: MgsRepositoryImpl,
    request: MgsJoinTeamRequest,
): Flow<DataResult<MgsRoomInfo>> = flow {
    val data = DataSource
    emit(
        try {
            repository.api.joinTeamApi(request).let {
                if (it.code == 200) {
                    if (it.data != null) {
                        DataResult.Success(it.data)
                    } else {
                        Timber.tag("--http--")
                        Timber.d("code=200 but data is null")
                        DataResult.Error(0, "Data Null")
                    }
                } else {
                    // Any code other than 200, such as 500, is passed on unchanged as Error(500,
                    // message) after the message is logged.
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
