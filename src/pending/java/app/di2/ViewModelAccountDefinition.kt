package app.di2

import app.attention.AttentionInteractor
import app.attention.AttentionTabViewModel
import org.koin.core.scope.Scope

/**
 * Builds AttentionTabViewModel from the scope's AttentionInteractor; the second argument is
 * ignored.
 */
internal object ViewModelAccountDefinition : Function2<Scope, fy.a_2, AttentionTabViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): AttentionTabViewModel = AttentionTabViewModel(
        scope.get<AttentionInteractor>(),
    )
}
