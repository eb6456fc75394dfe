/*
 * Compares two button statuses by download progress alone.
 */
package app.gamedetail

import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.UIState
import kotlin.math.abs

// Two downloading states count as equal while their progress differs by less than 0.001.
private object DownloadProgressComparator : (GameDetailButtonStatus?, GameDetailButtonStatus?) -> Boolean {
    override fun invoke(a: GameDetailButtonStatus?, b: GameDetailButtonStatus?): Boolean {
        val aStatus = a?.status
        val bStatus = b?.status
        if (aStatus is UIState.Downloading && bStatus is UIState.Downloading) {
            // Example: 0.5 and 0.5005 give 0.0005, so true; 0.5 and 0.502 give false.
            val delta = bStatus.progress - aStatus.progress
            if (abs(delta) < 0.001) return true
        }
        // Nulls and any non-downloading pair, even identical ones, land here.
        return false
    }
}
