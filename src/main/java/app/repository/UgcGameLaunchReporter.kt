package app.repository

class UgcGameLaunchReporter(
    private val `repository`: GameRepository,
    private val ugcGameId: String,
) {
    /**
     * Returns the API call's result directly, without wrapping. The id is sent under "ugid".
     */
    public suspend fun report() = repository.api.reportLaunchUgcGame(mapOf("ugid" to ugcGameId))
}
