package app.di2

import app.data.api.MetaApiService
import app.welfare.GameWelfareViewModelDelegate
import org.koin.core.scope.Scope

/**
 * Builds GameWelfareViewModelDelegate from the scope's MetaApiService; the second argument is
 * ignored.
 */
object FactoryPresenterDefinition : Function2<Scope, fy.a_2, GameWelfareViewModelDelegate> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): GameWelfareViewModelDelegate {
        return GameWelfareViewModelDelegate(
            scope.get<MetaApiService>(),
        )
    }
}
