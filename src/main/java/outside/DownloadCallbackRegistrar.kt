/*
 * Sets a popup builder's onClick so that, once the popup is created, the DOWNLOADING float view is
 * hidden when the game has stopped downloading and showGuide is set.
 */
package outside

import ad.overlay.PopupBuilderHolder
import floatwindow2.FloatViewRegistry
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import org.koin.java.KoinJavaComponent

class DownloadCallbackRegistrar(
    private val info: MetaAppInfoEntity,
    private val showGuide: Boolean,
) : (PopupBuilderHolder.Builder) -> Unit {
    override fun invoke(builder: PopupBuilderHolder.Builder) {
        builder.onClick = { isCreated, _, _ ->
            if (isCreated) {
                // The interactor is fetched from Koin on each click instead of being kept as a
                // field.
                val downloadInteractor = KoinJavaComponent.get<GameDownloaderInteractor>(
                    GameDownloaderInteractor::class.java
                )
                // Both conditions must hold: with showGuide false the view stays as it is even
                // after the download ends.
                if (downloadInteractor.isDownloading(info).not() && showGuide) {
                    FloatViewRegistry.updateVisibility("DOWNLOADING", false)
                }
            }
        }
    }
}
