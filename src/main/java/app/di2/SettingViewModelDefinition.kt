package app.di2

import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.kv.AppKVStore
import settings.SettingViewModel

object SettingViewModelDefinition : Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingViewModel {
        // The arguments follow the constructor order: API service, H5 page config interactor,
        // account interactor, then KV store.
        return SettingViewModel(scope.a(null, AppApiService::class, null), scope.a(null, H5PageConfigInteractor::class, null), scope.a(null, AccountInteractor::class, null), scope.a(null, AppKVStore::class, null))
    }
}
