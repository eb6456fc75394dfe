/*
 * Runs the parameterless last-order query on the repository's API and returns its result.
 */
package app.repository

class LastOrderQueryBlock(private val repository: MetaRepositoryImpl) {
    suspend operator fun invoke() = repository.metaApi.queryLastOrder()
}
