/*
 * Creates a MetaAppScope from the Android Application registered with Koin and the scope's
 * MetaApiService, which is resolved first. androidApplication() fails when Koin has no Android
 * context. Parameters are unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import com.meta.box.data.interactor.MetaAppScope
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object SingleInteractorDefinition : Function2<Scope, ParametersHolder, MetaAppScope> {
    override fun invoke(scope: Scope, it: ParametersHolder): MetaAppScope {
        val metaApiService = scope.get<MetaApiService>()
        return MetaAppScope(
            scope.androidApplication(),
            metaApiService,
        )
    }
}
