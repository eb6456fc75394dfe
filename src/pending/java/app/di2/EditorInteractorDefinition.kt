package app.di2

import app.data.api.MetaApiService
import org.koin.core.parameter.ParametersHolder
import kv.KVStore
import com.meta.box.data.interactor.EditorInteractor
import org.koin.core.scope.Scope

/**
 * Builds a new EditorInteractor from the scope's MetaApiService and KVStore; params is unused.
 */
object EditorInteractorDefinition : Function2<Scope, ParametersHolder, EditorInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditorInteractor {
        return EditorInteractor(
            mainApiService = scope.get<MetaApiService>(),
            kv = scope.get<KVStore>(),
        )
    }
}
