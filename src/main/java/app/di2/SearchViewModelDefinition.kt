/*
 * Returns a new SearchViewModel built with no arguments, touching neither the scope nor the
 * injection parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.community.addgame.SearchViewModel

object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchViewModel {
        return SearchViewModel()
    }
}
