/*
 * Returns the API's resource URL lookup for one game version and platform directly.
 */
package app.repository

class GameResourceUrlSuspend(
    val owner: EditorServices,
    val gameId: String,
    val version: String,
    val platform: String
) {
    suspend operator fun invoke() = owner.metaApi.getGameResourceUrl(gameId, version, platform)
}
