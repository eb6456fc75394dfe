package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.RecommendRealtimeBehaviorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.kv.AppKVStore

/**
 * Needs only the application and the KV store; the parameters holder is never read.
 */
object RecommendRealtimeBehaviorInteractorDefinition : Function2<Scope, ParametersHolder, RecommendRealtimeBehaviorInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendRealtimeBehaviorInteractor {
        return RecommendRealtimeBehaviorInteractor(scope.androidApplication(), scope.get(AppKVStore::class))
    }
}
