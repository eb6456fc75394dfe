package app.startup3

import app.elvotec.CpEventBus
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.context.GlobalContext

/**
 * Lets the account interactor hear user info changes posted by other processes.
 */
object AccountCpEventBusRegistrar : () -> Unit {
    override fun invoke() {
        CpEventBus.register(GlobalContext.get().get<AccountInteractor>())
    }
}
