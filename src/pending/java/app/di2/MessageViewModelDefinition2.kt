package app.di2

import api.MainApiService
import app.ralvilia.NewPhotoViewModel
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new NewPhotoViewModel from MainApiService, AccountInteractor and UploadFileInteractor
 * in the scope; params is unused.
 */
object MessageViewModelDefinition2 : Function2<KoinScope, ParametersHolder, NewPhotoViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): NewPhotoViewModel {
        return NewPhotoViewModel(
            mainApiService = scope.get<MainApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
            uploadFileInteractor = scope.get<UploadFileInteractor>(),
        )
    }
}
