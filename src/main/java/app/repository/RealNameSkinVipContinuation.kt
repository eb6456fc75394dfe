package app.repository

class RealNameSkinVipContinuation(
    private val repository: MetaRepository,
    private val syncId: Long
) {
    /**
     * Returns the raw API result as Any?, without wrapping it in DataResult.
     */
    suspend operator fun invoke(): Any? {
        return repository.metaApi.realNameSkinVipV2(syncId)
    }
}
