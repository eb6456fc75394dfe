package app.startup3

import app.dalvato.MgsGameLaunchInterceptor
import app.interceptor.InterceptorController
import com.meta.box.data.model.interceptor.PlayGameInterceptor
import kotlinx.coroutines.CoroutineScope

/**
 * Lets every game start pass the MGS launch interceptor, which records the MGS game's config and
 * launch event.
 */
class MgsPlayGameTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InterceptorController.addInterceptor(PlayGameInterceptor(MgsGameLaunchInterceptor()))
    }
}
