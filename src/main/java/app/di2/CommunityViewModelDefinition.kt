package app.di2

import choice.ChoiceHomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * params is ignored. The single dependency must already be bound in the scope.
 */
object CommunityViewModelDefinition: Function2<Scope, ParametersHolder, ChoiceHomeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChoiceHomeViewModel {
        return ChoiceHomeViewModel(
            scope.get(),
        )
    }
}
