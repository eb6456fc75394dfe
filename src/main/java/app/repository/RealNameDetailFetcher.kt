package app.repository

class RealNameDetailFetcher(
    private val repository: UserRepository
) {
    /**
     * Returns the raw API result unwrapped; exceptions are not caught here.
     */
    suspend operator fun invoke(): Any? {
        return repository.metaApi.getRealNameDetail()
    }
}
