/*
 * Creates an ArchivedPublishedViewModel, the type from the archived2 package, from the
 * MetaApiService found in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import app.archived2.ArchivedPublishedViewModel
import org.koin.core.scope.Scope

object ArchivedPublishedViewModelDefinition : Function2<Scope, ParametersHolder, ArchivedPublishedViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ArchivedPublishedViewModel {
        // Injection parameters are ignored.
        return ArchivedPublishedViewModel(scope.get(MetaApiService::class))
    }
}
