/*
 * Builds an AppraiseDetailViewModel whose one constructor argument is resolved from the Koin scope
 * by inferred type.
 */
package app.di2

import app.appraise2.AppraiseDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProfileViewModelDefinition: (Scope, ParametersHolder) -> AppraiseDetailViewModel =
    { koinScope, definitionParameters ->
        AppraiseDetailViewModel(
            koinScope.get()
        )
    }
