package app.di2

import com.meta.box.data.interactor.DallaVelInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatelessInteractorDefinition : Function2<Scope, ParametersHolder, DallaVelInteractor> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): DallaVelInteractor {
        // Takes no dependencies; despite the object name, builds a DallaVelInteractor.
        return DallaVelInteractor()
    }
}
