/*
 * Koin definition that creates CircleBlockViewModel with its single constructor dependency
 * resolved by type; definition parameters go unused.
 */
package app.di2

import app.circle.feed.CircleBlockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CircleBlockViewModelDefinition : Function2<Scope, ParametersHolder, CircleBlockViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): CircleBlockViewModel {
        return CircleBlockViewModel(KoinScope.get())
    }
}
