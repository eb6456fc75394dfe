package app.di2

import repository.GameRepository
import org.koin.core.parameter.ParametersHolder
import app.kv.MetaKVStore
import com.meta.box.data.interactor.EditorInteractor
import org.koin.core.scope.Scope

/**
 * Builds a new EditorInteractor from the scope's GameRepository and MetaKVStore; params is unused.
 */
object EditorInteractorDefinition : Function2<Scope, ParametersHolder, EditorInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditorInteractor {
        return EditorInteractor(
            metaRepository = scope.get<GameRepository>(),
            metaKV = scope.get<MetaKVStore>(),
        )
    }
}
