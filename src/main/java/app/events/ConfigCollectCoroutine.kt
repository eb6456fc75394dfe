/*
 * Passes each AB config emitted by the repository to a ConfigCollector.
 */
package app.events

internal class ConfigCollectCoroutine(private val manager: PandoraManager) {
    
    suspend fun run() {
        manager.configRepository.abConfigFlow().collect(ConfigCollector(manager))
    }
}
