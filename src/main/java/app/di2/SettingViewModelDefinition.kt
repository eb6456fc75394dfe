/*
 * Creates a SettingViewModel from four dependencies resolved in the scope: the MetaApiService, the
 * H5PageConfigInteractor, the AccountInteractor and the MetaKVStore.
 */
package app.di2

import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.kv.MetaKVStore
import settings.SettingViewModel

object SettingViewModelDefinition : Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingViewModel {
        // They are resolved and passed in exactly that order; parameters are ignored.
        return SettingViewModel(scope.get(MetaApiService::class), scope.get(H5PageConfigInteractor::class), scope.get(AccountInteractor::class), scope.get(MetaKVStore::class))
    }
}
