/*
 * Creates a LeCodeParseInteractor from the Android Application held by Koin and the scope's
 * MetaApiService. It throws if Koin has no Android context or no MetaApiService, and it ignores
 * parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import com.meta.box.data.interactor.LeCodeParseInteractor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

object SingleUserServiceDefinition : Function2<Scope, ParametersHolder, LeCodeParseInteractor> {
    override fun invoke(scope: Scope, it: ParametersHolder): LeCodeParseInteractor {
        return LeCodeParseInteractor(
            scope.androidApplication(),
            scope.get<MetaApiService>()
        )
    }
}
