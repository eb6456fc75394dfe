/*
 * Sets up the archive feature at startup. It takes ArchiveInteractor from the global Koin
 * container and only acts when the feature flag is on: it attaches the uninstall and download
 * callbacks to the download manager, starts collecting filtered resource status, and then requests
 * the archived games.
 */
package app.startup3

import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.data.interactor.UIStateFilterFlow
import com.meta.box.data.interactor.UpdateStateCollector
import com.meta.box.data.model.game.UIState
import com.meta.box.util.extension.collectIn
import org.koin.core.context.GlobalContext

object CoreServicesInitializer : () -> Unit {
    override fun invoke() {
        val interactor = GlobalContext.get().get<ArchiveInteractor>()
        if (interactor.isFeatureEnabled) {
            val downloadManager = interactor.downloadManager
            downloadManager.getLifecycleCallbacks().add(
                interactor.packageUninstallCallback
            )
            downloadManager.addDownloadListener(interactor.downloadListener)
            val uiStateFilterFlow = UIStateFilterFlow(interactor.resourceService.statusFlow())
            // The collection runs in interactor.scope, so it lasts as long as that scope does, and
            // it starts before fetchArchivedGames is called.
            uiStateFilterFlow.collectIn(
                interactor.scope,
                UpdateStateCollector<UIState>(interactor)
            )
            interactor.fetchArchivedGames()
        }
    }


}
