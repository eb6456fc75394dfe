package app.di2

import app.developer.BuildConfigViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This builds a BuildConfigViewModel from one scope dependency. params is left unread.
 */
object AppDatabaseDaoDefinition: Function2<Scope, ParametersHolder, BuildConfigViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BuildConfigViewModel {
        return BuildConfigViewModel(
            scope.get(),
        )
    }
}
