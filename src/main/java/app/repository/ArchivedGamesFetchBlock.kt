/*
 * Sends one archived-module games request to the API, passing page and moduleId together as a
 * single parameter map.
 */
package app.repository

import repository.GameRepository

//已归档的游戏列表
class ArchivedGamesFetchBlock(
    private val repository: GameRepository,
    private val page: Int,
    private val moduleId: Int
) {
    suspend operator fun invoke() = repository.metaApi.fetchArchivedModuleGames(
        hashMapOf("page" to page, "moduleId" to moduleId)
    )
}
