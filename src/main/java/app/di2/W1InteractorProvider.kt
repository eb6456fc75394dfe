/*
 * Koin provider for RalviLiaInteractor that resolves MetaApiService from the scope and the
 * Application through Koin's androidApplication(). It then passes the application first and the
 * API service second to the constructor.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.RalviLiaInteractor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object W1InteractorProvider : (Scope, ParametersHolder) -> RalviLiaInteractor {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RalviLiaInteractor {
        val metaApi = scope.get<MetaApiService>()
        val application = scope.androidApplication()
        return RalviLiaInteractor(application, metaApi)
    }
}
