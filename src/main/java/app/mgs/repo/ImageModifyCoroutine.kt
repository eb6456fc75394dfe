/*
 * Runs one image-modify request through the repository's API inside a cold Flow that emits a
 * single DataResult each time it is collected. A reply with code 200 and non-null data becomes
 * Success carrying that Boolean. Null data, any other code, or a thrown exception becomes an Error
 * instead.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun imageModify(
    repository: MgsRepositoryImpl,
    request: MgsImageModifyRequest,
): Flow<DataResult<Boolean>> = flow {
    val data = DataSource
    emit(
        try {
            repository.api.modifyImageApi(request).let {
                if (it.code == 200) {
                    if (it.data != null) {
                        DataResult.Success(it.data)
                    } else {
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
