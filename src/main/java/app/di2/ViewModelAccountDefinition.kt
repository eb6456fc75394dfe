/*
 * Builds an AttentionTabViewModel from the AttentionInteractor resolved in the scope, using an
 * expression-bodied invoke. The ParametersHolder argument is ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.attention.AttentionInteractor
import app.attention.AttentionTabViewModel
import org.koin.core.scope.Scope

internal object ViewModelAccountDefinition : Function2<Scope, ParametersHolder, AttentionTabViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AttentionTabViewModel = AttentionTabViewModel(
        scope.get<AttentionInteractor>(),
    )
}
