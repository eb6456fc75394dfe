package app.gamedetail

import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.UIState
import kotlin.math.abs

// Two downloading states count as equal while their progress differs by less than 0.001.
private object DownloadProgressEquality : (GameDetailButtonStatus?, GameDetailButtonStatus?) -> Boolean {
    /**
     * Returns false unless both states are downloading, so nulls and matching non-downloading
     * states never compare equal.
     */
    override fun invoke(a: GameDetailButtonStatus?, b: GameDetailButtonStatus?): Boolean {
        val current = a?.status
        val other = b?.status
        if (current is UIState.Downloading && other is UIState.Downloading) {
            val diff = other.progress - current.progress
            // E.g. 0.5 and 0.5009 match; 0.5 and 0.502 do not.
            if (abs(diff) < 0.001) return true
        }
        return false
    }
}
