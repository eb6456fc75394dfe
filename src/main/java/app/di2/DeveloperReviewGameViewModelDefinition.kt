package app.di2

import developer.DeveloperReviewGameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeveloperReviewGameViewModelDefinition : Function2<Scope, ParametersHolder, DeveloperReviewGameViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeveloperReviewGameViewModel {
        return DeveloperReviewGameViewModel(scope.get())
    }
}
