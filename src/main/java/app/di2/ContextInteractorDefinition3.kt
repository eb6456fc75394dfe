package app.di2

import android.content.Context
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextInteractorDefinition3 : (Scope, ParametersHolder) -> AccountInteractor {

    /**
     * The Context comes from a plain lookup and the application separately from
     * scope.androidApplication(). They are distinct arguments, resolved in the order written.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountInteractor =
        AccountInteractor(
            scope.get<Context>(null, null),
            scope.get<MetaApiService>(null, null),
            scope.get<MetaKVStore>(null, null),
            scope.get<DeviceInfoProvider>(null, null),
            scope.androidApplication(),
        )

}
