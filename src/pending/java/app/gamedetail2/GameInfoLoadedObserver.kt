package app.gamedetail2

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.origin.GameDetailFragment

/** Handles the loaded game info once the view is resumed. */
class GameInfoLoadedObserver(
    private val fragment: GameDetailFragment,
) : (Pair<Boolean, MetaAppInfoEntity>) -> Unit {

    override fun invoke(result: Pair<Boolean, MetaAppInfoEntity>) {
        // The task waits until the view is resumed. Running on viewLifecycleOwner's scope cancels
        // it when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(GameInfoLoadedTask(fragment, result))
    }
}
