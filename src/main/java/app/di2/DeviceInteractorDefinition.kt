package app.di2

import app.kv.MetaKVStore
import app.core.k_2
import com.meta.box.data.interactor.DeviceInfoProvider
import app.di.params.a_2
import iy.h_2

object DeviceInteractorDefinition : Function2<h_2, a_2, DeviceInfoProvider> {
    override fun invoke(scope: h_2, params: a_2): DeviceInfoProvider {
        // The typed local fixes the lookup type, and it becomes DeviceInfoProvider's second
        // argument.
        val metaKV: MetaKVStore = scope.get()
        return DeviceInfoProvider(
            k_2.l(scope),
            metaKV
        )
    }
}
