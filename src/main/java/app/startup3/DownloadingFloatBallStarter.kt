package app.startup3

import android.app.Application
import com.meta.box.data.interactor.DownloadFloatingBallCallbacks
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import floatwindow3.FloatLifecycleCallbacks
import org.koin.core.context.GlobalContext

/**
 * Shows the floating ball of running downloads on the main screen, and tells the float windows
 * (the downloads' cards outside the app and their guide inside it) which activity is on top.
 */
object DownloadingFloatBallStarter : () -> Unit {
    override fun invoke() {
        val koin = GlobalContext.get()
        val interactor = koin.get<GameDownloadFloatingBallInteractor>()
        koin.get<Application>().registerActivityLifecycleCallbacks(DownloadFloatingBallCallbacks(interactor))
        koin.get<Application>().registerActivityLifecycleCallbacks(FloatLifecycleCallbacks())
    }
}
