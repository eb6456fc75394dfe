/*
 * Creates an H5PageConfigInteractor from the Android application, the MetaApiService and the
 * MetaKVStore held by the scope.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.H5PageConfigInteractor
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.kv.MetaKVStore

object JobInteractorDefinition : Function2<Scope, ParametersHolder, H5PageConfigInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): H5PageConfigInteractor {
        // Unlike the download definition, this constructor takes the API service before the KV
        // store.
        return H5PageConfigInteractor(scope.androidApplication(), scope.get(MetaApiService::class), scope.get(MetaKVStore::class))
    }
}
