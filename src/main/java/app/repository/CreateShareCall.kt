package app.repository

import repository.GameRepository

import com.meta.box.data.base.ApiResult

/**
 * Suspend call that creates a share with the given parameters.
 */
class CreateShareCall(
    val repository: GameRepository,
    val shareParams: Map<String, String>,
    val extraParams: Map<String, String>
) {

    suspend operator fun invoke(): ApiResult<*> {
        // Not wrapped by DataSource2.getDataResult, so any exception reaches the caller.
        return repository.metaApi.createShare(shareParams, extraParams)
    }
}
