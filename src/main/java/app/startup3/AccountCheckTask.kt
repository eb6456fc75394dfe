package app.startup3

import app.startup.StartupProject
import com.meta.box.data.interactor.AccountInteractor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Loads the signed-in user; only the main process refreshes it from the server.
 */
class AccountCheckTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalContext.get().get<AccountInteractor>().checkUserInfo(project.isMainProcess())
    }
}
