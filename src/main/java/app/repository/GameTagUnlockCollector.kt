package app.repository

class GameTagUnlockCollector(
    private val repository: MetaRepository,
    private val tags: Map<String, Long>,
) {
    /**
     * Returns the metaApi result directly; the tags map is passed through unchanged.
     */
    suspend fun invoke(): Any? {
        return repository.metaApi.gameTagUnLock(tags)
    }
}
