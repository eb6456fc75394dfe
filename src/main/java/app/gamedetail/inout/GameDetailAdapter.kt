package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity

/** Tabs of a game's detail page in the swipe list. */
object GameDetailAdapter {
    /** The tab a game's page opens on: the first of the tabs the server lists for it, 0 when none. */
    fun defaultTabItemId(info: MetaAppInfoEntity): Int = info.tabs?.firstOrNull()?.id ?: 0
}
