/*
 * Resolves PackageInstallReceiverManager from KoinHolder's Koin container each time it is invoked;
 * calling it before the container is set throws IllegalStateException.
 */
package outside

import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.function.metaverse.KoinHolder

internal object PackageInstallReceiverManagerProvider : () -> PackageInstallReceiverManager {

    override fun invoke(): PackageInstallReceiverManager {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
