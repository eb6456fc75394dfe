package app.di2

import app.developer.BuildConfigViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This builds a BuildConfigViewModel from one scope dependency. p2 is left unread.
 */
object AppDatabaseDaoDefinition: Function2<Scope, ParametersHolder, BuildConfigViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BuildConfigViewModel {
        return BuildConfigViewModel(
            p1.get(),
        )
    }
}
