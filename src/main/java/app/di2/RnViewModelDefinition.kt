/*
 * Koin definition for FeedbackViewModel in which each of the four positional constructor arguments
 * is fetched from the scope by the type of its parameter.
 */
package app.di2

import app.feedback.FeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RnViewModelDefinition : (Scope, ParametersHolder) -> FeedbackViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FeedbackViewModel {
        return FeedbackViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
