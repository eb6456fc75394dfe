/*
 * Handles a tap on a game in the liked list by logging a click event and then asking the fragment
 * to open that game with the supplied app info.
 */
package app.archived.mylike

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment

class GameClickHandler(
    private val fragment: ArchivedILikeFragment,
    private val data: MetaAppInfoEntity
) : (BaseQuickAdapter<ArchivedMainInfo.Games, *>, View, Int) -> Unit {
    override fun invoke(
        adapter: BaseQuickAdapter<ArchivedMainInfo.Games, *>,
        view: View,
        position: Int
    ) {
        // The !! assumes the adapter passes a position that holds an item.
        val game = adapter.getItem(position)!!
        // Logs the same source value 4 that is passed to onClickOpenGame, with the game id sent as
        // a string.
        EventTracker.trackWithMap(
            EventCatalog.GAME_ITEM_CLICK,
            mapOf(
                "source" to 4,
                "file_id" to game.id.toString()
            )
        )
        fragment.onClickOpenGame(game, data, 4)
    }
}
