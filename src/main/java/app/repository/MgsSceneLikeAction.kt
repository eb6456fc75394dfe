/*
 * Wraps the scene-like request for one game as a suspend function, and sends the game id as the
 * only request parameter.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class MgsSceneLikeAction(
    private val repository: MgsRepository,
    private val gameId: String,
) : suspend () -> ApiResult<Boolean> {
    override suspend fun invoke(): ApiResult<Boolean> {
        val params = mapOf("gameId" to gameId)
        return repository.api.getMgsSceneLike(params)
    }
}
