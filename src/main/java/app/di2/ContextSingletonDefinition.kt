/*
 * Koin definition that builds a new SharedVideoPlayerController on each invoke, using the Context
 * resolved from the scope. The params holder goes unused.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import app.gamedetail.SharedVideoPlayerController
import org.koin.core.scope.Scope

object ContextSingletonDefinition : Function2<Scope, ParametersHolder, SharedVideoPlayerController> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedVideoPlayerController {
        return SharedVideoPlayerController(
            context = scope.get<Context>(),
        )
    }
}
