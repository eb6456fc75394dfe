package app.di2

import com.meta.box.data.interactor.UniGameStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Nine arguments are each resolved from the scope by parameter type. A single unbound type fails
 * the whole construction.
 */
object RocketInteractorDefinition: Function2<Scope, ParametersHolder, UniGameStatusInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UniGameStatusInteractor {
        return UniGameStatusInteractor(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
