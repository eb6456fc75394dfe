package app.di2

import api.MainApiService
import kv.KVStore
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.RecommendTagListInteractor
import injection.KoinScope

/**
 * Builds a new RecommendTagListInteractor from the scope's MainApiService and KVStore; params is
 * unused.
 */
object RecommendTagListInteractorDefinition : Function2<KoinScope, ParametersHolder, RecommendTagListInteractor> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): RecommendTagListInteractor {
        return RecommendTagListInteractor(
            mainApiService = scope.get<MainApiService>(),
            kv = scope.get<KVStore>(),
        )
    }
}
