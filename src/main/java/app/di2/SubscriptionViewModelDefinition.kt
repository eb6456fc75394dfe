/*
 * Builds a SubscribedGameViewModel from an inferred first dependency and a
 * UniGameStatusInteractor.
 */
package app.di2

import com.meta.box.data.interactor.UniGameStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.subscribe2.SubscribedGameViewModel

internal val SubscriptionViewModelDefinition: (Scope, ParametersHolder) -> SubscribedGameViewModel =
    { koinScope, definitionParameters ->
        val uniGameStatusInteractor = koinScope.get<UniGameStatusInteractor>()
        SubscribedGameViewModel(koinScope.get(), uniGameStatusInteractor)
    }
