package app.di2

import app.attention.AttentionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two dependencies come from the scope in constructor order. Parameters in params are unused.
 */
object ShareHelperDefinition: Function2<Scope, ParametersHolder, AttentionInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): AttentionInteractor {
        return AttentionInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
