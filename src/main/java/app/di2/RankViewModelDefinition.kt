package app.di2

import app.rank.RankViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * One dependency comes from the scope. Anything passed through params is ignored.
 */
object RankViewModelDefinition: Function2<Scope, ParametersHolder, RankViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RankViewModel {
        return RankViewModel(
            scope.get(),
        )
    }
}
