/*
 * Asks the config repository to update its config, suspending until that call returns.
 */
package app.events

internal class PandoraInitCoroutine(private val manager: PandoraManager) {
    
    suspend fun run() {
        manager.configRepository.updateConfig()
    }
}
