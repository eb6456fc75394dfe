package app.di2

import com.meta.box.data.interactor.SpaceManagementInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three dependencies come from the scope by type. Parameters passed through p2 are unused.
 */
object SqlInteractorDefinition: Function2<Scope, ParametersHolder, SpaceManagementInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SpaceManagementInteractor {
        return SpaceManagementInteractor(
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
