package app.di2

import com.meta.box.data.interactor.SpaceManagementInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three dependencies come from the scope by type. Parameters passed through params are unused.
 */
object SqlInteractorDefinition: Function2<Scope, ParametersHolder, SpaceManagementInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpaceManagementInteractor {
        return SpaceManagementInteractor(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
