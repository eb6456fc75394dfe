/*
 * Builds the DeviceInfoProvider from the Android context registered with Koin and the scope's
 * MetaKVStore; the explicit type on metaKV fixes which binding supplies the second argument.
 */
package app.di2

import app.kv.MetaKVStore
import org.koin.android.ext.koin.androidContext
import com.meta.box.data.interactor.DeviceInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceInteractorDefinition : Function2<Scope, ParametersHolder, DeviceInfoProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceInfoProvider {
        val metaKV: MetaKVStore = scope.get()
        return DeviceInfoProvider(
            scope.androidContext(),
            metaKV
        )
    }
}
