package app.di2

import app.data.api.MetaApiService
import home.community.HomeCommunityViewModel
import org.koin.core.scope.Scope

/**
 * Builds HomeCommunityViewModel from the scope's MetaApiService; the second argument is ignored.
 */
object ViewModelFeedDefinition : Function2<Scope, fy.a_2, HomeCommunityViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): HomeCommunityViewModel {
        return HomeCommunityViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
