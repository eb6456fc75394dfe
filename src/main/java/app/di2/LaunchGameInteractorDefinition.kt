package app.di2

import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AdFreeInteractor
import com.meta.box.data.interactor.LaunchGameInteractor
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.kv.AppKVStore

object LaunchGameInteractorDefinition : Function2<Scope, ParametersHolder, LaunchGameInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LaunchGameInteractor {
        // The constructor order is API service, KV store, AdFreeInteractor, then
        // AccountInteractor; the parameters holder is never read.
        return LaunchGameInteractor(scope.a(null, AppApiService::class, null), scope.a(null, AppKVStore::class, null), scope.a(null, AdFreeInteractor::class, null), scope.a(null, AccountInteractor::class, null))
    }
}
