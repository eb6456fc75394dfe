/*
 * Koin definition that builds a SearchViewModel from two dependencies resolved from the scope by
 * type; parameters are unused.
 */
package app.di2

import app.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelFactory : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchViewModel {
        return SearchViewModel(scope.get(), scope.get())
    }
}
