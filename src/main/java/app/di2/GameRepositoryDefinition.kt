package app.di2

import app.api.ApiService
import app.dao.DiskCache
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.dao.RecentUgcGameDao
import app.kv.MetaKVStore
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GameRepository

/**
 * Builds the GameRepository that the game interactors (editor, publish, launch, emoji, emulator,
 * download) take, from the scope's API service, game DAOs, database, KV store and disk cache.
 */
object GameRepositoryDefinition : (Scope, ParametersHolder) -> GameRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameRepository =
        GameRepository(
            scope.get<ApiService>(),
            scope.get<MetaAppDao>(),
            scope.get<MyGameDao>(),
            scope.get<RecentUgcGameDao>(),
            scope.get<AppDatabase>(),
            scope.get<MetaKVStore>(),
            scope.get<DiskCache>(),
        )
}
