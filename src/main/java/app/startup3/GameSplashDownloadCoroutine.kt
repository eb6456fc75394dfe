/*
 * Calls getTTaiConfig(2800) on MetaApiService and passes every emitted value to
 * TTaiConfigCollector. The call suspends until the flow completes.
 */
package app.startup3

import app.data.api.MetaApiService
import com.meta.box.app.initialize.TTaiConfigCollector
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

internal object GameSplashDownloadCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalContext.get().get<MetaApiService>()
            .getTTaiConfig(2800)
            .collect(TTaiConfigCollector)
    }
}
