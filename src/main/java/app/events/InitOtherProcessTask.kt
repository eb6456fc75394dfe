/*
 * Drains monitor events for the whole lifetime of the monitor channel.
 */
package app.events

internal class InitOtherProcessTask(
  private val manager: PandoraManager
) {
  suspend fun run() {
    manager.consumeMonitorEvents()
  }
}
