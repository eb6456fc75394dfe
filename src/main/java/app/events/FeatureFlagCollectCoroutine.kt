/*
 * Passes each feature flag config emitted by the repository to a FeatureFlagCollector.
 */
package app.events

internal class FeatureFlagCollectCoroutine(private val manager: PandoraManager) {
    
    suspend fun run() {
        manager.configRepository.featureFlagConfigFlow().collect(FeatureFlagCollector(manager))
    }
}
