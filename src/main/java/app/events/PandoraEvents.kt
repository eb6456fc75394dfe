/*
 * Sends statistics events through pandoraManager with a business tag added. That property must be
 * assigned first, or UninitializedPropertyAccessException is thrown.
 */
package app.events

import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.Params

object PandoraEvents {

    internal lateinit var pandoraManager: PandoraManager

    fun sendStatistics(event: Event, tag: String, l: (Params) -> Unit) {
        pandoraManager.sendEvent(event, ParamsTagger(tag, l))
    }

    object StatisticsEventSender {
        fun build(event: Event, l: (Params) -> Unit) {
            sendStatistics(event, "inner/statistics", l)
        }
    }

}
