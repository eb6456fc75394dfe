package app.di2

import app.data.api.MetaApiService
import app.detail.relevant.RelevantInfoViewModel
import org.koin.core.scope.Scope

/**
 * Builds RelevantInfoViewModel from the scope's MetaApiService; the second argument is ignored.
 */
object ViewModelExchangeDefinition : Function2<Scope, fy.a_2, RelevantInfoViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): RelevantInfoViewModel {
        return RelevantInfoViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
