/*
 * Creates the GameDownloaderInteractor from the Android application plus three scope-resolved
 * services: the KV store, the MetaApiService and the PcdnInteractor.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.GameDownloaderInteractor
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import pcdn.PcdnInteractor
import app.kv.MetaKVStore

object DownloadInteractorDefinition : Function2<Scope, ParametersHolder, GameDownloaderInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameDownloaderInteractor {
        // Arguments follow the constructor's order: application, KV store, API service, then the
        // PCDN interactor.
        return GameDownloaderInteractor(scope.androidApplication(), scope.get(MetaKVStore::class), scope.get(MetaApiService::class), scope.get(PcdnInteractor::class))
    }
}
