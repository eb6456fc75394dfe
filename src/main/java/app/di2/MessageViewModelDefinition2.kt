/*
 * Koin definition that yields a new NewPhotoViewModel on each invoke. MetaApiService is passed as
 * repository. The three scope.get calls run in argument order, and the first unregistered type
 * stops construction with Koin's resolution exception.
 */
package app.di2

import app.data.api.MetaApiService
import app.ralvilia.NewPhotoViewModel
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new NewPhotoViewModel from MetaApiService, AccountInteractor and UploadFileInteractor
 * in the scope; params is unused.
 */
object MessageViewModelDefinition2 : Function2<Scope, ParametersHolder, NewPhotoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NewPhotoViewModel {
        return NewPhotoViewModel(
            repository = scope.get<MetaApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
            uploadFileInteractor = scope.get<UploadFileInteractor>(),
        )
    }
}
