/*
 * Writes a readable line for each numbered event to the manager's data sender, and does nothing
 * when none is set.
 */
package app.events

import app.pandora.Log2
import com.meta.pandora.data.entity.EventData

internal class ConsumeEventLogger(private val manager: PandoraManager) {
    
    suspend fun log(value: Pair<Long, EventData>) {
        manager.dataSender?.let { dataStorage ->
            try {
                val event = value.second.run {
                    "${Pandora.formatDate(
                        timestamp,
                        "HH:mm:ss"
                    )} >> ${event.kind}\n${params?.toJsonObj()}"
                }
                dataStorage.write(event)
            } catch (e: Throwable) {
                Log2.logError(e)
            }
        }
    }
}
