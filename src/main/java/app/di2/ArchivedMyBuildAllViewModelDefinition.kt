/*
 * Supplies Koin with an ArchivedMyBuildAllViewModel, taking its single MetaApiService dependency
 * from the resolving scope.
 */
package app.di2

import app.archived.ArchivedMyBuildAllViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ArchivedMyBuildAllViewModelDefinition : Function2<Scope, ParametersHolder, ArchivedMyBuildAllViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ArchivedMyBuildAllViewModel {
        // Nothing from the parameters holder reaches the constructor.
        return ArchivedMyBuildAllViewModel(scope.get(MetaApiService::class))
    }
}
