package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import com.meta.box.data.interactor.UgcZoneInteractor
import org.koin.core.scope.Scope

/**
 * Builds UgcZoneInteractor from the scope's MetaApiService; the second argument is ignored.
 */
object SingleRepositoryWrapperDefinition : Function2<Scope, ParametersHolder, UgcZoneInteractor> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): UgcZoneInteractor {
        return UgcZoneInteractor(
            scope.get<MetaApiService>(),
        )
    }
}
