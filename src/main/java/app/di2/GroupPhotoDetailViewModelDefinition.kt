/*
 * Koin definition that creates GroupPhotoDetailViewModel from two scope-resolved dependencies; any
 * parameters passed at injection are ignored.
 */
package app.di2

import app.groupphoto.GroupPhotoDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupPhotoDetailViewModelDefinition : Function2<Scope, ParametersHolder, GroupPhotoDetailViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): GroupPhotoDetailViewModel {
        return GroupPhotoDetailViewModel(KoinScope.get(), KoinScope.get())
    }
}
