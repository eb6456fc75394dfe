/*
 * Creates a PageViewModel with no dependencies; each invoke builds a new instance, whatever
 * caching its registration adds.
 */
package app.di2

import app.choice.tab.PageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PageViewModelDefinition : Function2<Scope, ParametersHolder, PageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PageViewModel {
        return PageViewModel()
    }
}
