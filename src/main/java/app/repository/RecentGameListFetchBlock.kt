/*
 * Passes page, pageSize and uuid as separate arguments, unlike the archived fetch, which bundles
 * its values into a map.
 */
package app.repository

import repository.GameRepository

class RecentGameListFetchBlock(
    private val repository: GameRepository,
    private val page: Int,
    private val pageSize: Int,
    private val uuid: String
) {
    suspend operator fun invoke() = repository.metaApi.fetchRecentGameListByUuid(page, pageSize, uuid)
}
