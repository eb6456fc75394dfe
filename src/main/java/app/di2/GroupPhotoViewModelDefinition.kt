/*
 * Creates a GroupPhotoViewModel for Koin whose only dependency, a MetaApiService, is resolved from
 * the calling scope; the parameters are ignored.
 */
package app.di2

import app.data.api.MetaApiService
import editor.photogroup.GroupPhotoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupPhotoViewModelDefinition : (Scope, ParametersHolder) -> GroupPhotoViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupPhotoViewModel =
        GroupPhotoViewModel(
            scope.get<MetaApiService>(null, null),
        )

}
