/*
 * Builds a RealtimeEventAggregator from the Android application and the scope's MetaKVStore.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.RealtimeEventAggregator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.kv.MetaKVStore

object RecommendRealtimeBehaviorInteractorDefinition : Function2<Scope, ParametersHolder, RealtimeEventAggregator> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RealtimeEventAggregator {
        // The application comes from Koin's Android setup and the store from an ordinary bean
        // lookup; parameters are ignored.
        return RealtimeEventAggregator(scope.androidApplication(), scope.get(MetaKVStore::class))
    }
}
