/*
 * Returns a page of my games, by offset and limit, straight from the owner's API.
 */
package app.repository

class TestMyGamesSuspend(
    val owner: DemoRepository,
    val offset: Int,
    val limit: Int
) {
    suspend operator fun invoke() = owner.metaApi.getMyGames(offset, limit)
}
