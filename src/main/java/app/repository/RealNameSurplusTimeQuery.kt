/*
 * Requests a game's remaining real-name play time by sending its id, package name and shared
 * common params, and returns the API result.
 */
package app.repository

import com.meta.box.data.base.ApiResult

import com.meta.box.data.model.game.RecQuameNixCommonParams

class RealNameSurplusTimeQuery(
    private val repository: MetaRepositoryImpl,
    private val gameId: Long,
    private val packageName: String
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> {
        // The id is sent as text, so gameId 42 becomes "42".
        val params = hashMapOf(
            "gameId" to gameId.toString(),
            "packageName" to packageName
        )
        return repository.metaApi.getRealNameSurplusGameTimeV3(params, RecQuameNixCommonParams.INSTANCE.recParams)
    }
}
