package app.di2

import app.archived.ArchivedMyBuildAllViewModel
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope

/**
 * Depends only on the API service; the parameters holder is never read.
 */
object ArchivedMyBuildAllViewModelDefinition : Function2<Scope, ParametersHolder, ArchivedMyBuildAllViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ArchivedMyBuildAllViewModel {
        return ArchivedMyBuildAllViewModel(scope.a(null, AppApiService::class, null))
    }
}
