/*
 * Koin factory building a ProcessStatusInteractor, with app and metaKv passed by name and each
 * resolved from the scope by its parameter's type.
 */
package app.di2

import com.meta.box.data.interactor.ProcessStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WaInteractorFactory : (Scope, ParametersHolder) -> ProcessStatusInteractor {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ProcessStatusInteractor {
        return ProcessStatusInteractor(app = scope.get(), metaKv = scope.get())
    }
}
