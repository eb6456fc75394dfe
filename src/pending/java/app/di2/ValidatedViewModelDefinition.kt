package app.di2

import api.MainApiService
import app.editprofile.EditProfileViewModel
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new EditProfileViewModel from the scope's MainApiService and AccountInteractor; params
 * is unused.
 */
object ValidatedViewModelDefinition : Function2<KoinScope, ParametersHolder, EditProfileViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): EditProfileViewModel {
        return EditProfileViewModel(
            mainApiService = scope.get<MainApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
