/*
 * Loads game info by numeric id, sent to the API as a decimal string.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class MgsGameInfoLoader(
    private val repository: MgsRepository,
    private val gameId: Long
) {
    suspend fun load(): ApiResult<*> {
        return repository.api.getMgsGameInfo(gameId.toString())
    }
}
