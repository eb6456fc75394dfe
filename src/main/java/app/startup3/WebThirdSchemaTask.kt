package app.startup3

import app.britenex.BriteNexHandler
import app.elvotec.CpEventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the third-party schema links that web pages in other processes post.
 */
object WebThirdSchemaTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CpEventBus.register(BriteNexHandler)
    }
}
