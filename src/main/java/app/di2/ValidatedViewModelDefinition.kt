package app.di2

import api.MainApiService
import app.editprofile.EditProfileViewModel
import com.meta.box.data.interactor.AccountInteractor
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new EditProfileViewModel from the scope's MainApiService and AccountInteractor; params
 * is unused.
 */
object ValidatedViewModelDefinition : Function2<KoinScope, a_2, EditProfileViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): EditProfileViewModel {
        return EditProfileViewModel(
            mainApiService = scope.get<MainApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
