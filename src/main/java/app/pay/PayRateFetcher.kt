/*
 * Fetches two fixed TTai config ids through the helper's lazy interactor.
 */
package app.pay

class PayRateFetcher(private val agent: PayHelper) {

    suspend fun fetch() {
        agent.ttaiInteractorLazy.value.fetchTTaiConfigs(listOf(1333, 3001))
    }
}
