package app.di2

import com.meta.box.data.interactor.ProcessStatusManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WaInteractorFactory : (Scope, ParametersHolder) -> ProcessStatusManager {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ProcessStatusManager {
        // Named arguments keep each dependency on the right parameter if the constructor is
        // reordered.
        return ProcessStatusManager(mainApplication = scope.get(), metaKV = scope.get())
    }
}
