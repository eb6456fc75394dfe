/*
 * Creates a KeFuInteractor from MetaApiService, MetaKVStore, AccountInteractor and DeviceInfo2,
 * each resolved from the Koin scope in constructor order. DeviceInfo2 has no import, so it comes
 * from package app.di2. Parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.KeFuInteractor
import org.koin.core.scope.Scope

internal object SingleRepositoryInteractorDefinition : Function2<Scope, ParametersHolder, KeFuInteractor> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): KeFuInteractor {
        return KeFuInteractor(
            scope.get<MetaApiService>(),
            scope.get<MetaKVStore>(),
            scope.get<AccountInteractor>(),
            scope.get<DeviceInfo2>(),
        )
    }
}
