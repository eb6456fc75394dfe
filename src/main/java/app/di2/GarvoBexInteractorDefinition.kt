/*
 * Each invoke resolves MetaKVStore as kv and then DeviceInfoProvider, both in argument order, and
 * constructs a separate interactor. androidApplication only works when Koin was started with an
 * Android context, and a missing definition makes scope.get throw.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import app.kv.MetaKVStore
import com.meta.box.data.interactor.GarvoBexInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import org.koin.core.scope.Scope

/**
 * Builds a new GarvoBexInteractor from the scope's KVStore, DeviceInfoProvider and application;
 * params is unused.
 */
object GarvoBexInteractorDefinition : Function2<Scope, ParametersHolder, GarvoBexInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): GarvoBexInteractor {
        return GarvoBexInteractor(
            kv = scope.get<MetaKVStore>(),
            deviceInfoProvider = scope.get<DeviceInfoProvider>(),
            application = scope.androidApplication(),
        )
    }
}
