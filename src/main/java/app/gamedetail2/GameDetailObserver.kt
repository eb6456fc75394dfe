package app.gamedetail2

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.origin.GameDetailFragment

class GameDetailObserver(
    private val fragment: GameDetailFragment
) : (Pair<MetaAppInfoEntity, List<GarvoBexInfoItem>?>) -> Unit {

    override fun invoke(it: Pair<MetaAppInfoEntity, List<GarvoBexInfoItem>?>) {
        // Runs only once the view lifecycle is resumed. It rebinds only when the BT toggle is on
        // and the list has items, and stores that list on the entity.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (PandoraToggle.garvoBexOpen && !it.second.isNullOrEmpty()) {
                fragment.updateGameInfo(true to it.first.also { entity ->
                    entity.garvoBexInfoItemList = it.second
                })
            }
        }

        // This observer never hides the layout or clears the adapter, so an empty list leaves
        // earlier items in place.
        val isNeedShow = !it.second.isNullOrEmpty()
        if (isNeedShow) {
            fragment.binding.content.includeGarvoBex.root.isVisible = isNeedShow
            EventTracker.trackWithMap(
                EventCatalog.ZB_GAME_SHOW,mapOf("zbgameid" to it.first.id, "membercenter_type" to fragment.metaKvStore.userZalsaRexKV.getMemberType()))

            fragment.garvoBexAdapter.setList(it.second)
        }

    }
}
