package app.di2

import api.MainApiService
import app.di.params.a_2
import kv.KVStore
import com.meta.box.data.interactor.EditorInteractor
import injection.KoinScope

/**
 * Builds a new EditorInteractor from the scope's MainApiService and KVStore; params is unused.
 */
object EditorInteractorDefinition : Function2<KoinScope, a_2, EditorInteractor> {
    override fun invoke(scope: KoinScope, params: a_2): EditorInteractor {
        return EditorInteractor(
            mainApiService = scope.get<MainApiService>(),
            kv = scope.get<KVStore>(),
        )
    }
}
