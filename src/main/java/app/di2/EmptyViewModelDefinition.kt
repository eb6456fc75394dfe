/*
 * Koin definition that returns a new MyFamilyMatchViewModel on each invoke. It takes no
 * dependencies, so scope and params are ignored.
 */
package app.di2

import app.family.MyFamilyMatchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelDefinition : Function2<Scope, ParametersHolder, MyFamilyMatchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MyFamilyMatchViewModel {
        return MyFamilyMatchViewModel(
        )
    }
}
