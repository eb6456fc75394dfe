/*
 * Builds an ArchivedILikeViewModel whose only dependency, a MetaApiService, comes from the scope
 * passed in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.archived.mylike.ArchivedILikeViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ArchivedILikeViewModelDefinition : Function2<Scope, ParametersHolder, ArchivedILikeViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ArchivedILikeViewModel {
        // The parameters holder is not consulted.
        return ArchivedILikeViewModel(scope.get(MetaApiService::class))
    }
}
