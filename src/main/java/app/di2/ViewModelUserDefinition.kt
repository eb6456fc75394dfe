/*
 * Supplies a HomeSubscribeViewModel through the Function2 shape that Koin accepts as a definition,
 * so the object can be passed straight to a module registration.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.choice.HomeSubscribeViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds HomeSubscribeViewModel from the scope's MetaApiService; the argument is unused.
 */
object ViewModelUserDefinition : Function2<Scope, ParametersHolder, HomeSubscribeViewModel> {
    /**
     * Each call returns a new instance, and get throws if no MetaApiService is registered.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): HomeSubscribeViewModel {
        return HomeSubscribeViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
