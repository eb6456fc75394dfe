package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.DownloadInteractor
import org.koin.core.parameter.ParametersHolder
import app.data.api.AppApiService
import org.koin.core.scope.Scope
import pcdn.PcdnInteractor
import app.kv.AppKVStore

/**
 * The constructor order is application, KV store, API service, then PcdnInteractor; the parameters
 * holder is never read.
 */
object DownloadInteractorDefinition : Function2<Scope, ParametersHolder, DownloadInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadInteractor {
        return DownloadInteractor(scope.androidApplication(), scope.get(AppKVStore::class), scope.get(AppApiService::class), scope.get(PcdnInteractor::class))
    }
}
