package app.di2

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.RecommendTagListInteractor
import org.koin.core.scope.Scope

/**
 * Builds a new RecommendTagListInteractor from the scope's MetaApiService and KVStore; params is
 * unused.
 */
object RecommendTagListInteractorDefinition : Function2<Scope, ParametersHolder, RecommendTagListInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecommendTagListInteractor {
        return RecommendTagListInteractor(
            repository = scope.get<MetaApiService>(),
            metaKv = scope.get<MetaKVStore>(),
        )
    }
}
