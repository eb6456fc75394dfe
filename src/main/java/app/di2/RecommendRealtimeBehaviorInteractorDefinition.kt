package app.di2

import app.core.androidApplication
import com.meta.box.data.interactor.RecommendRealtimeBehaviorInteractor
import app.di.params.ParametersHolder
import iy.Scope
import app.kv.AppKVStore

/**
 * Needs only the application and the KV store; the parameters holder is never read.
 */
object RecommendRealtimeBehaviorInteractorDefinition : Function2<Scope, ParametersHolder, RecommendRealtimeBehaviorInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendRealtimeBehaviorInteractor {
        return RecommendRealtimeBehaviorInteractor(scope.androidApplication(), scope.a(null, AppKVStore::class, null))
    }
}
