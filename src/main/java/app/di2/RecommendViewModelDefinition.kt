package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.appraise.PublishAppraiseViewModel

/**
 * Both constructor arguments are resolved by type. Adding a parameter needs another scope.get().
 */
object RecommendViewModelDefinition: Function2<Scope, ParametersHolder, PublishAppraiseViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PublishAppraiseViewModel {
        return PublishAppraiseViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
