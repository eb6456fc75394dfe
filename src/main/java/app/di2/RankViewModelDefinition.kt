package app.di2

import app.rank.RankViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * One dependency comes from the scope. Anything passed through p2 is ignored.
 */
object RankViewModelDefinition: Function2<Scope, ParametersHolder, RankViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RankViewModel {
        return RankViewModel(
            p1.get(),
        )
    }
}
