package app.di2

import app.di.params.ParametersHolder
import iy.Scope
import app.community.addgame.SearchViewModel

/**
 * Takes no dependencies, so each call returns a new SearchViewModel.
 */
object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchViewModel {
        return SearchViewModel()
    }
}
