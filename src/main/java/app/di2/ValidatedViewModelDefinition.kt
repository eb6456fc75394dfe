package app.di2

import app.data.api.MetaApiService
import app.editprofile.EditProfileViewModel
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new EditProfileViewModel from the scope's MetaApiService and AccountInteractor; params
 * is unused.
 */
object ValidatedViewModelDefinition : Function2<Scope, ParametersHolder, EditProfileViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditProfileViewModel {
        return EditProfileViewModel(
            repository = scope.get<MetaApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
