/*
 * Reads the highest stored event id, or 0 when none is stored or the read fails, and starts
 * consuming stored events with a counter seeded from that id.
 */
package app.events

import app.pandora.EventCounter
import app.pandora.Log2
import app.pandora.runWithFallback

internal class ConsumeEventDataTask(
  private val manager: PandoraManager
) {

  suspend fun run() {
    val eventDao = manager.eventDataDao
    if (Log2.isDebug) {
      Log2.logger.d(Log2.TAG, "EventSender start consume event")
    }
    // A null result means no row is stored, so counting starts from 0; an exception is logged and
    // also yields 0.
    val maxIdResult = runCatching { eventDao.eventDao.getLastEventDataId().executeAsOneOrNull() ?: 0L }
    maxIdResult.onFailure { Log2.logError(it) }
    val maxEventId = maxIdResult.getOrDefault(0L)

    runWithFallback(null) {
      ConsumeEventContinuation(manager, EventCounter(maxEventId)).consume()
    }
  }
}
