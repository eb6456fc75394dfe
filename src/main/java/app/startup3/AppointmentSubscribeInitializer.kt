/*
 * Starts the subscribed-game preloader taken from Koin: it is registered on CpEventBus and its
 * download listener and network-change callback are attached. Then RequestSubscribedGameJob is
 * launched in the preloader's scope. Games are preloaded only when the appointment mode toggle is
 * on.
 */
package app.startup3

import app.elvotec.CpEventBus
import com.meta.box.data.interactor.RequestSubscribedGameJob
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.context.GlobalContext

/**
 * 游戏预约 && 订阅
 */
internal object AppointmentSubscribeInitializer : () -> Unit {
    override fun invoke() {
        val svExtension = GlobalContext.get().get<SubscribedGamePreloader>()
        CpEventBus.register(svExtension)
        svExtension.downloaderInteractor.addDownloadListener(svExtension.downloadListener)
        svExtension.networkInteractor.netChangeCallback.add(svExtension.netChangeCallback)
        // Whether the account has subscribed games (my games' 我的预约 tab), whatever the mode.
        svExtension.scope.launch { RequestSubscribedGameJob(svExtension)() }
        // Any nonzero mode preloads; 0 only logs.
        if (PandoraToggle.appointmentGameMode != 0) {
            svExtension.preloadGames()
        } else {
            Logger2.d("game subscribe control is close")
        }
    }
}
