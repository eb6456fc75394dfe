/*
 * Koin definition that builds FamilyMainViewModel from three dependencies resolved by type from
 * the scope; definition parameters are ignored.
 */
package app.di2

import app.photo.FamilyMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationViewModelDefinition : Function2<Scope, ParametersHolder, FamilyMainViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): FamilyMainViewModel {
        return FamilyMainViewModel(KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
