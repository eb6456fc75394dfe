package app.di2

import app.rank.RankListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its only dependency comes from the scope. Nothing is read from params.
 */
object ReportViewModelDefinition: Function2<Scope, ParametersHolder, RankListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RankListViewModel {
        return RankListViewModel(
            scope.get(),
        )
    }
}
