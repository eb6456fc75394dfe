package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import app.gamedetail.SharedVideoPlayerController
import injection.KoinScope

/**
 * Each call creates a new controller from the scope's Context.
 */
object ContextSingletonDefinition : Function2<KoinScope, ParametersHolder, SharedVideoPlayerController> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): SharedVideoPlayerController {
        return SharedVideoPlayerController(
            context = scope.get<Context>(),
        )
    }
}
