package app.startup3

import app.startup.StartupProject
import com.meta.box.data.interactor.ProxyStartupInteractor
import org.koin.core.context.GlobalContext

/**
 * Starts the engine's render (UE) service and follows its events.
 */
class UeServiceStartAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        GlobalContext.get().get<ProxyStartupInteractor>().startup(project.application)
    }
}
