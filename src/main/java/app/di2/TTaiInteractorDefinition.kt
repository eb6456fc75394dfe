package app.di2

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.TTaiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TTaiInteractorDefinition : (Scope, ParametersHolder) -> TTaiInteractor {

    /**
     * Passes the store's tTaiKV, not the store itself, fetched once per
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TTaiInteractor =
        TTaiInteractor(
            scope.get<MetaApiService>(null, null),
            scope.get<MetaKVStore>(null, null).tTaiKV,
        )

}
