/*
 * Sends the activation event only when Pandora's last update time differs from the cached one. The
 * new time is cached before the event is built.
 */
package app.event2

import app.events.Pandora
import app.pandora.KvCache

class SendActivationCoroutine(private val sender: InternalEventSender) {
    suspend fun run() {
        val updateTime = Pandora.lastUpdateTime
        val cache: KvCache = sender.kvCache
        val lastUpdateTime = cache.get("lastUpdateTime", 0L)

        if (updateTime != lastUpdateTime) {
            cache.put("lastUpdateTime", updateTime)

            sender.configSource.build(
                InternalEventSender.ACTIVATION
            ) {
                // A cached value of 0 means no earlier time was stored, so the type is "install";
                // any other value gives "update".
                it.realPut(
                    "activation_type",
                    if (lastUpdateTime == 0L) "install" else "update"
                )
            }
        }
    }
}
