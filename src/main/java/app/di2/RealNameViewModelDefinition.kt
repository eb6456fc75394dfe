/*
 * Koin definition that creates RealNameViewModel; all three constructor arguments come from the
 * scope by type.
 */
package app.di2

import com.meta.box.ui.realname.RealNameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RealNameViewModelDefinition : Function2<Scope, ParametersHolder, RealNameViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): RealNameViewModel {
        return RealNameViewModel(KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
