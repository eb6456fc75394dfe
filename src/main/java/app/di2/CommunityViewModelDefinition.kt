package app.di2

import choice.ChoiceHomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * p2 is ignored. The single dependency must already be bound in the scope.
 */
object CommunityViewModelDefinition: Function2<Scope, ParametersHolder, ChoiceHomeViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChoiceHomeViewModel {
        return ChoiceHomeViewModel(
            p1.get(),
        )
    }
}
