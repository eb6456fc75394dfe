/*
 * Function object that ignores the clicked view and asks the controller to start launching the
 * game.
 */
package app.ad.download

import android.view.View
import com.meta.box.function.ad.download.DownloadAdController

internal class DownloadAdViewClickListener(
    private val controller: DownloadAdController,
): (View) -> Unit {

    override fun invoke(v: View) {
        controller.startLaunchGame()
    }
}
