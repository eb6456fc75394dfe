/*
 * Collects monitor events, suspending until the monitor channel closes.
 */
package app.events

internal class StartMonitorTask(
  private val manager: PandoraManager
) {
  suspend fun run() {
    manager.consumeMonitorEvents()
  }
}
