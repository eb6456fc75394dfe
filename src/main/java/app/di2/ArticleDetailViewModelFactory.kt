package app.di2

import app.community.article.ArticleDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleDetailViewModelFactory : Function2<Scope, ParametersHolder, ArticleDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ArticleDetailViewModel {
        // All four arguments are resolved by type, and definition parameters are ignored.
        return ArticleDetailViewModel(p1.get(), p1.get(), p1.get(), p1.get())
    }
}
