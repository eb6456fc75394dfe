/*
 * Forwards each batch send result from the event sender's channel to the internal sender until
 * that channel closes.
 */
package app.events

import kotlinx.coroutines.flow.consumeAsFlow

internal class SendBatchResultTask(
  private val manager: PandoraManager
) {

  /**
   * Requires both eventSender and internalEventSender to be set, otherwise this throws.
   */
  suspend fun run() {
    val results = manager.eventSender.spendTimeChannel.consumeAsFlow()
    val sender = manager.getInternalEventSender()
    results.collect(sender::consumeBatchSendResult)
  }
}
