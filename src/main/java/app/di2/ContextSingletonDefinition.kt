package app.di2

import android.content.Context
import app.di.params.a_2
import app.gamedetail.SharedVideoPlayerController
import injection.KoinScope

/**
 * Each call creates a new controller from the scope's Context.
 */
object ContextSingletonDefinition : Function2<KoinScope, a_2, SharedVideoPlayerController> {
    override fun invoke(scope: KoinScope, params: a_2): SharedVideoPlayerController {
        return SharedVideoPlayerController(
            context = scope.get<Context>(),
        )
    }
}
