package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.appraise.PublishAppraiseViewModel

/**
 * Both constructor arguments are resolved by type. Adding a parameter needs another p1.get().
 */
object RecommendViewModelDefinition: Function2<Scope, ParametersHolder, PublishAppraiseViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PublishAppraiseViewModel {
        return PublishAppraiseViewModel(
            p1.get(),
            p1.get(),
        )
    }
}
