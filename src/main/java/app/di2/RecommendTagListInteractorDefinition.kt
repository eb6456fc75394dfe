package app.di2

import api.MainApiService
import kv.KVStore
import app.di.params.a_2
import com.meta.box.data.interactor.RecommendTagListInteractor
import injection.KoinScope

/**
 * Builds a new RecommendTagListInteractor from the scope's MainApiService and KVStore; params is
 * unused.
 */
object RecommendTagListInteractorDefinition : Function2<KoinScope, a_2, RecommendTagListInteractor> {
    override fun invoke(scope: KoinScope, params: a_2): RecommendTagListInteractor {
        return RecommendTagListInteractor(
            mainApiService = scope.get<MainApiService>(),
            kv = scope.get<KVStore>(),
        )
    }
}
