/*
 * Koin provider that creates an UpdateAppInteractor around the scope's MetaApiService, fixed by an
 * explicit type argument on the lookup.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.UpdateAppInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object XdInteractorProvider : (Scope, ParametersHolder) -> UpdateAppInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateAppInteractor {
        return UpdateAppInteractor(scope.get<MetaApiService>())
    }
}
