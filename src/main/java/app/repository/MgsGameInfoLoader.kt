package app.repository

class MgsGameInfoLoader(
    private val repository: MgsRepository,
    private val gameId: Long
) {
    suspend fun load(): Any? {
        // Returns the raw API response, not wrapped by DataSource2; the id is sent as decimal
        // text.
        return repository.api.getMgsGameInfo(gameId.toString())
    }
}
