/*
 * Fetches the start-of-app controller configuration by resolving ControllerInteractor from the
 * Koin global context and suspending until getConfigOnAppStart returns.
 */
package app.startup3

import com.meta.box.data.interactor.ControllerInteractor
import org.koin.core.context.GlobalContext

object ControllerTaskJob {

    suspend fun run() {
        val interactor = GlobalContext.get().get<ControllerInteractor>()
        interactor.getConfigOnAppStart()
    }
}
