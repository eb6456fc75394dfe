package app.di2

import app.community.article2.HomepageArticleViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds HomepageArticleViewModel from the scope's MetaApiService; the second argument is never
 * read.
 */
object ViewModelRepositoryDefinitionB : Function2<Scope, fy.a_2, HomepageArticleViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): HomepageArticleViewModel {
        return HomepageArticleViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
