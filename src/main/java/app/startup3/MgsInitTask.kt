package app.startup3

import app.mgs.repo.MgsRepositoryImpl
import app.mgs.repo.MgsService
import app.startup.StartupProject
import com.meta.biz.mgs.data.MgsKv
import mgs.event.MgsState
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/**
 * Sets up the MGS (in-game social) state of this process: its store and repository. Calls into
 * MGS before this are answered with "not initialised".
 */
class MgsInitTask(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        if (MgsState.initialized.get()) return
        MgsState.application = project.application
        val kv = MgsKv()
        MgsState.mgsKv = kv
        val api = GlobalContext.get().get<Retrofit>().create(MgsService::class.java)
        MgsState.mgsRepository = MgsRepositoryImpl(api, kv)
        MgsState.initialized.set(true)
    }
}
