package app.startup3

import app.elvotec.CpEventBus
import app.startup.StartupProject
import com.meta.box.data.interactor.RalviLiaInteractor
import org.koin.core.context.GlobalContext

/**
 * Lets the friend pairing interactor hear the pairing events it posts across processes.
 */
class FriendHermesRegisterAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        CpEventBus.register(GlobalContext.get().get<RalviLiaInteractor>())
    }
}
