/*
 * Sends the app launch event only when the day of the stored last-send timestamp differs from
 * today's, or when no timestamp is stored yet. The timestamp sits in sender.kvCache under a key
 * built from the event kind. It is written before configSource.build runs, so the day counts as
 * used even if that build fails.
 */
package app.event2

import app.events.Pandora

class AppLaunchEventCoroutine(
    private val sender: InternalEventSender,
) {
    // Sends the app launch event at most once per calendar day.
    suspend operator fun invoke() {
        val event = InternalEventSender.APP_LAUNCH
        val key = "day_once_by_timestamp_${event.kind}"
        val shouldSend =
            sender.kvCache.getLong(key, 0L).let { lastSendTime ->
                if (lastSendTime == 0L) {
                    sender.kvCache.putLong(key, System.currentTimeMillis())
                    true
                } else {
                    // Compares "yyyyMMdd" strings, so a send at 23:59 followed by a call at 00:01
                    // yields different strings and sends again.
                    val sameDay = Pandora.formatDate(lastSendTime, "yyyyMMdd") == Pandora.formatDate(System.currentTimeMillis(), "yyyyMMdd")
                    if (sameDay) {
                        false
                    } else {
                        sender.kvCache.putLong(key, System.currentTimeMillis())
                        true
                    }
                }
            }
        if (!shouldSend) return
        sender.configSource.build(event) {}
    }
}
