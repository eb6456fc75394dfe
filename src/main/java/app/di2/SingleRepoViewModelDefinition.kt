package app.di2

import app.callback.WelfareCaptchaViewModel
import api.MainApiService
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new WelfareCaptchaViewModel; MainApiService is passed as mainApi.
 */
object SingleRepoViewModelDefinition : Function2<KoinScope, a_2, WelfareCaptchaViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): WelfareCaptchaViewModel {
        return WelfareCaptchaViewModel(
            mainApi = scope.get<MainApiService>(),
        )
    }
}
