/*
 * Treats two states as the same only when both are downloading and their progress values differ by
 * less than 0.01.
 */
package app.home

import com.meta.box.data.model.game.UIState
import kotlin.math.abs

internal object DownloadingStateComparator : (UIState, UIState) -> Boolean {
    override fun invoke(old: UIState, new: UIState): Boolean {
        return if (old is UIState.Downloading && new is UIState.Downloading) {
            val oldProgress = old.progress
            val newProgress = new.progress
            // For example, 0.50 and 0.505 differ by 0.005, so they match.
            abs(oldProgress - newProgress) < 0.01
        } else false
    }
}
