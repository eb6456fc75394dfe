/*
 * Builds an ArchivedMainViewModel, imported from package archived2, from the scope's
 * MetaApiService. Each invocation returns a new instance, and parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import archived2.ArchivedMainViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

internal object ViewModelProfileDefinition : Function2<Scope, ParametersHolder, ArchivedMainViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ArchivedMainViewModel {
        return ArchivedMainViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
