/*
 * Wraps the card info request for one cardKey as a suspend function and returns the API result
 * unchanged.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class EvreTroCardQuery(
    private val repository: CommunityRepository,
    private val cardKey: String
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> {
        return repository.metaApi.getEvreTroCardInfo(cardKey)
    }
}
