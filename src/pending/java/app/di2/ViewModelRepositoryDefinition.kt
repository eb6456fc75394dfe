package app.di2

import app.data.api.MetaApiService
import friendsearch.FriendSearchViewModel
import org.koin.core.scope.Scope

/**
 * Builds FriendSearchViewModel from the scope's MetaApiService; the second argument is ignored.
 */
object ViewModelRepositoryDefinition : Function2<Scope, fy.a_2, FriendSearchViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): FriendSearchViewModel {
        return FriendSearchViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
