package app.startup3

import android.app.Application
import com.meta.box.data.interactor.DownloadFloatingBallCallbacks
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import org.koin.core.context.GlobalContext

/**
 * Shows the floating ball of running downloads on the main screen.
 */
object DownloadingFloatBallStarter : () -> Unit {
    override fun invoke() {
        val koin = GlobalContext.get()
        val interactor = koin.get<GameDownloadFloatingBallInteractor>()
        koin.get<Application>().registerActivityLifecycleCallbacks(DownloadFloatingBallCallbacks(interactor))
    }
}
