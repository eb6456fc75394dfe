/*
 * Fetches the game template for an activity and emits the DataSource2 result to the collector.
 */
package app.repository

import repository.GameRepository

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GameTemplateFetch(
    private val type: Long,
    private val repository: GameRepository,
    private val activityId: String
) {

    suspend fun fetch(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult { repository.metaApi.getGameTemplate(activityId) }

        when {
            // A failed call or one with null data takes the error path: the code is normalized,
            // then the emitted copy and the tracked event both carry the same prefixed message.
            !result.isSuccess || result.data == null -> {
                // a missing or zero code is reported as 6100
                val finalCode = result.code.takeIf { it != 0 } ?: 6100
                // With code 0 and message "timeout", finalCode is 6100 and the message becomes
                // "6100timeout".
                val message = "$finalCode${result.message}"
                collector.emit(result.copy(message = message, code = finalCode))

                // A non-numeric activityId is reported as gameid 0.
                EventTracker.trackWithPairs(
                    EventCatalog.GAME_TEMPLATE_ERROR,
                    Pair("error", message),
                    Pair("gameid", activityId.toLongOrNull() ?: 0L),
                    Pair("type", type)
                )
            }

            else -> {
                // A successful result with data is emitted unchanged.
                collector.emit(result)
            }
        }
    }
}
