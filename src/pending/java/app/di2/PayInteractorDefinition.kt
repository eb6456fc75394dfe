package app.di2

import app.core.k_2
import com.meta.box.data.interactor.PayInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PayInteractorDefinition : Function2<Scope, ParametersHolder, PayInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): PayInteractor {
        // The middle argument comes from k_2.k(scope), and the other two are typed scope lookups.
        return PayInteractor(
            scope.get(),
            k_2.k(scope),
            scope.get()
        )
    }
}
