/*
 * Supplies an object chosen by kind. Kind 0 resolves RealNameController from the root scope of the
 * Koin application held by KoinHolder, and any other kind returns a new Path.
 */
package realname

import android.graphics.Path
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.realname.RealNameController

internal class RealNameLazyProvider(
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Kind 0 throws IllegalStateException while KoinHolder has no application.
                val koinApp = KoinHolder.koinApplication
                    ?: throw IllegalStateException("KoinApplication has not been started")
                koinApp.koin.scopeRegistry.rootScope.get(
                    RealNameController::class,
                    null,
                    null,
                ) as RealNameController
            }

            else -> Path()
        }
    }

    companion object {
        /**
         * Shared instances for the two kinds; each invoke on them still performs a fresh lookup or
         * creation.
         */
        val CONTROLLER_PROVIDER = RealNameLazyProvider(0)
        val PATH_PROVIDER = RealNameLazyProvider(1)
    }
}
