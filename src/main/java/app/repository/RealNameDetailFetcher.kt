/*
 * Returns the real-name detail API result directly, without DataResult wrapping or emission.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class RealNameDetailFetcher(
    private val repository: UserRepository
) {
    suspend operator fun invoke(): ApiResult<*> {
        return repository.metaApi.getRealNameDetail()
    }
}
