/*
 * Sets a popup builder's onClick so that clicking a created popup hides the DOWNLOADING float view
 * whenever the game is not downloading, with no guide flag involved.
 */
package outside

import ad.overlay.PopupBuilderHolder
import floatwindow2.FloatViewRegistry
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import org.koin.java.KoinJavaComponent

class DownloadStateRegistrar(
    private val info: MetaAppInfoEntity
) : (PopupBuilderHolder.Builder) -> Unit {
    override fun invoke(builder: PopupBuilderHolder.Builder) {
        // Assigning onClick replaces any handler set on the builder earlier, and the last two
        // arguments are ignored.
        builder.onClick = { isCreated, _, _ ->
            if (isCreated) {
                val downloadInteractor = KoinJavaComponent.get<GameDownloaderInteractor>(
                    GameDownloaderInteractor::class.java
                )
                if (downloadInteractor.isDownloading(info).not()) {
                    FloatViewRegistry.updateVisibility("DOWNLOADING", false)
                }
            }
        }
    }
}
