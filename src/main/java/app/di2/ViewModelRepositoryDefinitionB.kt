/*
 * Builds a HomepageArticleViewModel whose only constructor argument is the scope's MetaApiService.
 * Parameters are not read, and every invocation returns a new instance.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.community.article2.HomepageArticleViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ViewModelRepositoryDefinitionB : Function2<Scope, ParametersHolder, HomepageArticleViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): HomepageArticleViewModel {
        return HomepageArticleViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
