/*
 * Builds a TrustGameInfoInteractor for Koin from the MetaApiService and the whole MetaKVStore in
 * the calling scope; unlike the TTai definition, it passes the store itself rather than one of its
 * members.
 */
package app.di2

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.TrustGameInfoInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrustGameInfoInteractorDefinition : (Scope, ParametersHolder) -> TrustGameInfoInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TrustGameInfoInteractor =
        TrustGameInfoInteractor(
            scope.get<MetaApiService>(null, null),
            scope.get<MetaKVStore>(null, null),
        )

}
