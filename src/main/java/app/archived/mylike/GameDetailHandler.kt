/*
 * Receives the fetched game detail and wires the screen's click handling to it: a null result only
 * shows a toast. Otherwise the header opens the game and list items open their own entry through
 * GameClickHandler.
 */
package app.archived.mylike

import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.showToastRes

class GameDetailHandler(
    private val fragment: ArchivedILikeFragment
) : (MetaAppInfoEntity?) -> Unit {
    override fun invoke(data: MetaAppInfoEntity?) {
        // On null, this handler sets no click listeners and returns after the toast.
        if (data == null) {
            fragment.showToastRes(R.string.fetch_game_detail_failed)
            return
        }
        fragment.binding.flBuild.setOnClickListener {
            // The header click opens with no specific game item and source 2.
            fragment.onClickOpenGame(null, data, 2)
        }
        fragment.adapter.setDebouncedItemClick(GameClickHandler(fragment, data))
    }
}
