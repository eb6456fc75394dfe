/*
 * Builds a HomeViewModel by resolving its nine dependencies from the Koin scope, each with an
 * explicit type argument rather than relying on inference.
 */
package app.di2

import android.app.Application
import app.data.api.MetaApiService
import app.home.HomeDataSource
import app.home.HomeViewModel
import app.kv.MetaKVStore
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.RealtimeEventAggregator
import com.meta.box.data.interactor.SolreRixInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // The order must match the constructor's parameters. Because each lookup names its type, a
        // reorder of the constructor fails to compile wherever the types differ, rather than
        // silently resolving the wrong binding.
        return HomeViewModel(
            scope.get<Application>(),
            scope.get<MetaKVStore>(),
            scope.get<MetaApiService>(),
            scope.get<DeviceInfoProvider>(),
            scope.get<HomeDataSource>(),
            scope.get<SolreRixInteractor>(),
            scope.get<UniGameStatusInteractor>(),
            scope.get<FriendInteractor>(),
            scope.get<RealtimeEventAggregator>()
        )
    }
}
