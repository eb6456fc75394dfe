/*
 * Builds a SubscribedGamePreloader from five dependencies taken from the scope in constructor
 * order, each type inferred from its parameter.
 */
package app.di2

import com.meta.box.data.interactor.SubscribedGamePreloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MultiDependencyInteractorDefinition: (Scope, ParametersHolder) -> SubscribedGamePreloader =
    { koinScope, definitionParameters ->
        SubscribedGamePreloader(
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get()
        )
    }
