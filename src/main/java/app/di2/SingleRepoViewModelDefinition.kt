/*
 * Each invoke resolves MetaApiService through scope.get and hands it to the constructor's
 * metaRepository parameter, returning a fresh WelfareCaptchaViewModel. Params stays unused.
 */
package app.di2

import app.callback.WelfareCaptchaViewModel
import app.data.api.MetaApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new WelfareCaptchaViewModel; MetaApiService is passed as mainApi.
 */
object SingleRepoViewModelDefinition : Function2<Scope, ParametersHolder, WelfareCaptchaViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WelfareCaptchaViewModel {
        return WelfareCaptchaViewModel(
            metaRepository = scope.get<MetaApiService>(),
        )
    }
}
