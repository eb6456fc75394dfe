/*
 * Koin factory for MgsInteractor that resolves Context, MetaApiService, AccountInteractor and
 * MetaKVStore from the scope with explicit type arguments. It passes them positionally in that
 * order, so the constructor's parameter order must match.
 */
package app.di2

import android.content.Context
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object O8InteractorFactory : (Scope, ParametersHolder) -> MgsInteractor {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MgsInteractor {
        return MgsInteractor(scope.get<Context>() , scope.get<MetaApiService>(), scope.get<AccountInteractor>(), scope.get<MetaKVStore>())
    }

}
