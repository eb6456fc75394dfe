/*
 * Builds one Koin module of five singletons, mostly from standalone definition objects. The casts
 * fix the type each definition is bound under; for example, DatabaseRepositoryDefinition is
 * resolved as MetaApiService.
 */
package app.di2

import app.data.api.MetaApiService
import app.repository.PeriodicRefresher
import app.repository.SystemMessageRepository
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.GameRepository
import friend.FriendLocalRepository

object AppModules {
    @Suppress("UNCHECKED_CAST")
    val appModule: Module = module {
        // These casts are unchecked, so a definition whose real return type differs fails only
        // when the resolved instance is used, not when the module loads.
        single(definition = DatabaseRepositoryDefinition as Definition<MetaApiService>)
        single(definition = SystemMessageRepositoryDefinition as Definition<SystemMessageRepository>)
        single(definition = PeriodicRefresherDefinition as Definition<PeriodicRefresher>)
        single<GameRepository>(definition = GameRepositoryDefinition)
        // FriendInteractor (SingleContextDefinition) takes it from the scope.
        single<FriendLocalRepository> { FriendLocalRepository(get(), get()) }
    }
}
