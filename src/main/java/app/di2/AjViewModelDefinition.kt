/*
 * Koin definition that builds a BindPhoneViewModel, resolving both constructor arguments from the
 * calling scope by their parameter types.
 */
package app.di2

import app.account.BindPhoneViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AjViewModelDefinition : (Scope, ParametersHolder) -> BindPhoneViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BindPhoneViewModel {
        return BindPhoneViewModel(scope.get(), scope.get())
    }
}
