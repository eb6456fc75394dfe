/*
 * Builds a HomeCommunityViewModel whose only dependency is the scope's MetaApiService. Parameters
 * supplied at lookup are ignored, and a missing MetaApiService makes get throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import home.community.HomeCommunityViewModel
import org.koin.core.scope.Scope

object ViewModelFeedDefinition : Function2<Scope, ParametersHolder, HomeCommunityViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): HomeCommunityViewModel {
        return HomeCommunityViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
