package app.repository

class UgcCreatorCenterFetcher(private val repository: EditorRepository) {
    /**
     * Returns the raw API result without wrapping it in DataSource2.getDataResult.
     */
    suspend fun fetch(): Any? {
        return repository.metaApi.getUgcCreatorCenter()
    }
}
