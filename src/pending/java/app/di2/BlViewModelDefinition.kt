package app.di2

import app.share.ShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlViewModelDefinition : (Scope, ParametersHolder) -> ShareViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ShareViewModel {
        // Named arguments keep the injection correct if the constructor's parameter order changes.
        return ShareViewModel(metaApi = scope.get(), oauthManager = scope.get())
    }
}
