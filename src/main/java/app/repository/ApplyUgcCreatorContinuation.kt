package app.repository

/**
 * Each invoke calls applyUgcCreator again and returns its result unchanged.
 */
class ApplyUgcCreatorContinuation(
    private val repository: EditorServices,
) {
    suspend operator fun invoke(): Any? {
        return repository.metaApi.applyUgcCreator()
    }
}
