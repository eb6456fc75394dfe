/*
 * Builds an ArchivedTabsViewModel for Koin by resolving its only dependency, a MetaApiService,
 * from the calling scope; the parameters are ignored.
 */
package app.di2

import app.data.api.MetaApiService
import archived2.ArchivedTabsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArchivedTabsViewModelDefinition : (Scope, ParametersHolder) -> ArchivedTabsViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ArchivedTabsViewModel =
        ArchivedTabsViewModel(
            scope.get<MetaApiService>(null, null),
        )

}
