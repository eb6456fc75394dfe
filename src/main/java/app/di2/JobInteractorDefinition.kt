package app.di2

import app.core.androidApplication
import com.meta.box.data.interactor.H5PageConfigInteractor
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.kv.AppKVStore

/**
 * Builds an H5PageConfigInteractor from the application, API service and KV store; the parameters
 * holder is never read.
 */
object JobInteractorDefinition : Function2<Scope, ParametersHolder, H5PageConfigInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): H5PageConfigInteractor {
        return H5PageConfigInteractor(scope.androidApplication(), scope.a(null, AppApiService::class, null), scope.a(null, AppKVStore::class, null))
    }
}
