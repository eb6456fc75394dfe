/*
 * Koin factory for MetaConfigInteractor that looks up the API service, Android Context and
 * MetaKVStore from the scope, then builds the interactor from them.
 */
package app.di2

import android.content.Context
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.MetaConfigInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GbInteractorFactory : (Scope, ParametersHolder) -> MetaConfigInteractor {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MetaConfigInteractor {
        val metaApi = scope.get<MetaApiService>()
        val context = scope.get<Context>()
        val metaKV = scope.get<MetaKVStore>()
        // Arguments go in constructor order: context, then API, then store, which differs from the
        // order the values were looked up.
        return MetaConfigInteractor(context, metaApi, metaKV)
    }

}
