/*
 * Builds a HomeTabInteractor for Koin from the MetaApiService and MetaKVStore in the calling
 * scope; the store is bound as a single in DatabaseModuleHolder.
 */
package app.di2

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.HomeTabInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeTabInteractorDefinition : (Scope, ParametersHolder) -> HomeTabInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeTabInteractor =
        HomeTabInteractor(
            scope.get<MetaApiService>(null, null),
            scope.get<MetaKVStore>(null, null),
        )

}
