package app.di2

import appcontext.getApplication
import org.koin.core.parameter.ParametersHolder
import kv.KVStore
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
            kv = scope.get<KVStore>(),
            deviceInfoProvider = scope.get<DeviceInfoProvider>(),
            application = scope.getApplication(),
        )
    }
}
