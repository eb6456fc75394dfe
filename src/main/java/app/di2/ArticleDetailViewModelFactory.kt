/*
 * Koin definition that builds an ArticleDetailViewModel, resolving each of its four constructor
 * arguments from the scope by expected type and ignoring parameters.
 */
package app.di2

import app.community.article.ArticleDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleDetailViewModelFactory : Function2<Scope, ParametersHolder, ArticleDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ArticleDetailViewModel {
        return ArticleDetailViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
