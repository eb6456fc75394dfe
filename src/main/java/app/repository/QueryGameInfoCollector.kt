/*
 * Queries game info by id and package name, returning the ApiResult as is, with no flow emission.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class QueryGameInfoCollector(
    private val repository: MetaRepositoryImpl,
    private val gameId: Long,
    private val packageName: String,
) {

    suspend fun invoke(): ApiResult<*> {
        return repository.metaApi.queryGameInfo(gameId, packageName)
    }
}
