/*
 * Calls the API's cash-order check once per invocation, returning its raw result.
 */
package app.repository

class HasCashOrderCheck(
    private val repository: MetaRepositoryImpl,
) {

    suspend operator fun invoke() = repository.metaApi.hasCashOrder()
}
