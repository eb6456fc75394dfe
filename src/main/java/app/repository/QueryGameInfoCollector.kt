package app.repository

class QueryGameInfoCollector(
    private val repository: MetaRepository,
    private val gameId: Long,
    private val packageName: String,
) {

    /**
     * Returns the raw metaApi result; nothing here wraps or emits it.
     */
    suspend fun invoke(): Any? {
        return repository.metaApi.queryGameInfo(gameId, packageName)
    }
}
