package app.di2

import api.MainApiService
import org.koin.core.parameter.ParametersHolder
import kv.KVStore
import com.meta.box.data.interactor.EditorInteractor
import injection.KoinScope

/**
 * Builds a new EditorInteractor from the scope's MainApiService and KVStore; params is unused.
 */
object EditorInteractorDefinition : Function2<KoinScope, ParametersHolder, EditorInteractor> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): EditorInteractor {
        return EditorInteractor(
            mainApiService = scope.get<MainApiService>(),
            kv = scope.get<KVStore>(),
        )
    }
}
