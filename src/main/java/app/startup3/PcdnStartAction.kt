package app.startup3

import app.assetpack.PreloadRegistry
import org.koin.core.context.GlobalContext
import pcdn.PcdnInteractor
import pcdn.PcdnStartListener

/**
 * Registers the built-in PCDN services, which start once their native library has loaded; nothing
 * when PCDN is disabled.
 */
object PcdnStartAction : () -> Unit {
    override fun invoke() {
        val interactor = GlobalContext.get().get<PcdnInteractor>()
        if (interactor.isPcdnDisabled()) return
        PcdnInteractor.defaultSuppliers.forEach { (flag, supplier) ->
            interactor.supplierMap[flag] = supplier()
        }
        PreloadRegistry.listeners.add(PcdnStartListener(interactor))
    }
}
