package app.di2

import app.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelFactory : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchViewModel {
        // Parameters are unused; both arguments come from the scope by inferred type.
        return SearchViewModel(p1.get(), p1.get())
    }
}
