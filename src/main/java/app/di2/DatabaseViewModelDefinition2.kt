/*
 * Koin definition that produces a fresh GameManagerModel on each invoke, passing MetaApiService as
 * metaApiService. Both dependencies come through scope.get, which throws when a type has no
 * registered definition.
 */
package app.di2

import app.data.api.MetaApiService
import app.parental.GameManagerModel
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The scope's AppDatabase is passed as repositoryProvider; params is unused.
 */
object DatabaseViewModelDefinition2 : Function2<Scope, ParametersHolder, GameManagerModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GameManagerModel {
        return GameManagerModel(
            metaApiService = scope.get<MetaApiService>(),
            repositoryProvider = scope.get<AppDatabase>(),
        )
    }
}
