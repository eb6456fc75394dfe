package app.di2

import app.attention.AttentionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two dependencies come from the scope in constructor order. Parameters in p2 are unused.
 */
object ShareHelperDefinition: Function2<Scope, ParametersHolder, AttentionInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AttentionInteractor {
        return AttentionInteractor(
            p1.get(),
            p1.get(),
        )
    }
}
