package app.di2

import app.callback.WelfareCaptchaViewModel
import api.MainApiService
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new WelfareCaptchaViewModel; MainApiService is passed as mainApi.
 */
object SingleRepoViewModelDefinition : Function2<KoinScope, ParametersHolder, WelfareCaptchaViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): WelfareCaptchaViewModel {
        return WelfareCaptchaViewModel(
            mainApi = scope.get<MainApiService>(),
        )
    }
}
