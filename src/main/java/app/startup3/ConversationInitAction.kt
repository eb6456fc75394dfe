package app.startup3

import app.elvotec.CpEventBus
import com.meta.box.data.interactor.ConversationInteractor
import org.koin.core.context.GlobalContext

/**
 * Lets the conversation list of this process follow the list posted by the main process.
 */
object ConversationInitAction : () -> Unit {
    override fun invoke() {
        CpEventBus.register(GlobalContext.get().get<ConversationInteractor>())
    }
}
