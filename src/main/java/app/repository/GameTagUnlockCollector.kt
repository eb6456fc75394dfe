/*
 * Sends the stored tag map to gameTagUnLock and returns its ApiResult unwrapped.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class GameTagUnlockCollector(
    private val repository: MetaRepositoryImpl,
    private val tags: Map<String, Long>,
) {
    suspend fun invoke(): ApiResult<*> {
        return repository.metaApi.gameTagUnLock(tags)
    }
}
