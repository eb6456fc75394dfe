/*
 * Handles a tap on a liked-game row by looking the item up in the fragment's adapter, not the
 * adapter argument, and recording a click event with its id. It then opens a detail screen or
 * starts the game directly, depending on PandoraToggle.isOpenUgcDetail. Both routes get the same
 * ResIdBean with category 7005.
 */
package quaralix

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.editor.like.QuaraLixFragment
import app.navigation.GameDetailNavigator
import com.chad.library.adapter.base.BaseQuickAdapter

class LikedGameClickHandler(private val fragment: QuaraLixFragment) : (BaseQuickAdapter<*, *>, android.view.View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // The cast throws if the item at this position is not a UgcGameInfo.Games.
        val item = fragment.adapter.getItem(position) as UgcGameInfo.Games
        fragment.apply {
            EventTracker.trackWithPairs(EventCatalog.UGC_GAME_CLICK, Pair("ugcid", item.id))
            val resIdBean = ResIdBean().setCategoryID(7005)
            if (PandoraToggle.isOpenUgcDetail) {
                GameDetailNavigator.navigateToUgcDetail(fragment, item.id, resIdBean, ugcCode = item.gameCode)
            } else {
                // A null game name is passed on as an empty string.
                fragment.launchHelper.startPackageGame(
                    item.id,
                    item.packageName,
                    resIdBean,
                    item.gameCode,
                    item.ugcGameName ?: "",
                    item,
                )
            }
        }
    }
}
