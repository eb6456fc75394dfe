/*
 * Takes HomeTabInteractor from Koin and registers it on CpEventBus. It then launches
 * getConfigTabInfo in the interactor's own scope, so invoke returns without waiting for it.
 */
package app.startup3

import app.elvotec.CpEventBus
import com.meta.box.data.interactor.HomeTabInteractor
import com.meta.box.data.interactor.getConfigTabInfo
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal object GameStartupLauncher : () -> Unit {
    override fun invoke() {
        GlobalContext.get().get<HomeTabInteractor>().apply {
            CpEventBus.register(this)
            scope.launch { getConfigTabInfo() }
        }
    }
}
