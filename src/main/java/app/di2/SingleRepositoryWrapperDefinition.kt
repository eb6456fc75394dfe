package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import com.meta.box.data.interactor.SolreRixInteractor
import org.koin.core.scope.Scope

/**
 * Builds SolreRixInteractor from the scope's MetaApiService; the second argument is ignored.
 */
object SingleRepositoryWrapperDefinition : Function2<Scope, ParametersHolder, SolreRixInteractor> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SolreRixInteractor {
        return SolreRixInteractor(
            scope.get<MetaApiService>(),
        )
    }
}
