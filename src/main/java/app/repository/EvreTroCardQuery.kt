package app.repository

class EvreTroCardQuery(
    private val repository: CommunityRepository,
    private val cardKey: String
) : suspend () -> Any? {
    /**
     * The API result is passed through unchanged, typed only as Any?.
     */
    override suspend fun invoke(): Any? {
        return repository.metaApi.getEvreTroCardInfo(cardKey)
    }
}
