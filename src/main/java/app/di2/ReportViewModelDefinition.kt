package app.di2

import app.rank.RankListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its only dependency comes from the scope. Nothing is read from p2.
 */
object ReportViewModelDefinition: Function2<Scope, ParametersHolder, RankListViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RankListViewModel {
        return RankListViewModel(
            p1.get(),
        )
    }
}
