package app.di2

import archived2.ArchivedMainViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds ArchivedMainViewModel from the scope's MetaApiService; the second argument is ignored.
 */
object ViewModelProfileDefinition : Function2<Scope, fy.a_2, ArchivedMainViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): ArchivedMainViewModel {
        return ArchivedMainViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
