package app.repository

class MgsSceneLikeAction(
    private val repository: MgsRepository,
    private val gameId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The API takes gameId inside a map, not as a plain argument.
        val params = mapOf("gameId" to gameId)
        return repository.api.getMgsSceneLike(params)
    }
}
