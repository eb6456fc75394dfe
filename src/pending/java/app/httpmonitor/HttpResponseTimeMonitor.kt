package app.httpmonitor

import app.config.ConfigRepository
import app.events.Pandora
import app.events.PandoraManager
import com.meta.box.data.interactor.TokenLockReporter
import kotlinx.coroutines.CoroutineScope

class HttpResponseTimeMonitor(
    val pandoraManager: PandoraManager,
    val configRepository: ConfigRepository
) :
    CoroutineScope by CoroutineScope(Pandora.dispatcher) {

    /**
     * Its lock guards every access to pendingEvents.
     */
    val interactor = TokenLockReporter()
    /**
     * Keyed by URL; at most one record per URL per round.
     */
    val pendingEvents = mutableMapOf<String, ResponseTimeRecord>()
}
