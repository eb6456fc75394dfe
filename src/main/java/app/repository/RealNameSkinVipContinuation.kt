/*
 * Calls the real-name skin VIP v2 endpoint with syncId and returns its raw ApiResult.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class RealNameSkinVipContinuation(
    private val repository: MetaRepositoryImpl,
    private val syncId: Long
) {
    suspend operator fun invoke(): ApiResult<*> {
        return repository.metaApi.realNameSkinVipV2(syncId)
    }
}
