/*
 * Sends an MgsFriendRequest to queryBothFriendApi and wraps the Boolean answer in a cold Flow.
 * Nothing runs until the flow is collected, and each collection makes one call and emits exactly
 * one DataResult: Success, or Error for null data, a non-200 code or an exception.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun isBothFriend(
    repository: MgsRepositoryImpl,
    request: MgsFriendRequest,
): Flow<DataResult<Boolean>> = flow {
    val data = DataSource
    emit(
        try {
            repository.api.queryBothFriendApi(request).let {
                if (it.code == 200) {
                    if (it.data != null) {
                        DataResult.Success(it.data)
                    } else {
                        // Timber.tag sets the tag only for the next log call, which is why it is
                        // repeated before each Timber.d and Timber.e.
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
