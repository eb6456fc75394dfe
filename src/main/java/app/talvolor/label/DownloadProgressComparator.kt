package app.talvolor.label

import com.meta.box.data.model.game.UIState
import kotlin.math.abs

object DownloadProgressComparator : Function2<UIState, UIState, Boolean> {

    // Two download states whose progress differs by less than 0.01 count as the same
    override fun invoke(old: UIState, new: UIState): Boolean {
        // Example: progress 0.505 and 0.51 count as equal; any non-Downloading state never does.
        return old is UIState.Downloading && new is UIState.Downloading && abs(old.progress - new.progress) < 0.01
    }
}
