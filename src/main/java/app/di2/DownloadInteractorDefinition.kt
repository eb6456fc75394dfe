package app.di2

import app.core.androidApplication
import com.meta.box.data.interactor.DownloadInteractor
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import pcdn.PcdnInteractor
import app.kv.AppKVStore

/**
 * The constructor order is application, KV store, API service, then PcdnInteractor; the parameters
 * holder is never read.
 */
object DownloadInteractorDefinition : Function2<Scope, ParametersHolder, DownloadInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadInteractor {
        return DownloadInteractor(scope.androidApplication(), scope.a(null, AppKVStore::class, null), scope.a(null, AppApiService::class, null), scope.a(null, PcdnInteractor::class, null))
    }
}
