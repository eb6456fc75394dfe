package app.startup3

import com.meta.box.data.interactor.TTaiInitCoroutine
import com.meta.box.data.interactor.TTaiInteractor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Fetches the TTai configs the app reads at start.
 */
class TTaiTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TTaiInitCoroutine(GlobalContext.get().get<TTaiInteractor>()).invoke()
    }
}
