/*
 * Reports one UGC game launch to the server, sending its id under "ugid".
 */
package app.repository

import repository.GameRepository

class UgcGameLaunchReporter(
    private val `repository`: GameRepository,
    private val ugcGameId: String,
) {
    public suspend fun report() = repository.metaApi.reportLaunchUgcGame(mapOf("ugid" to ugcGameId))
}
