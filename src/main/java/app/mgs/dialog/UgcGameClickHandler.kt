/*
 * Handles clicks inside a UgcGame list of a PlayerInfoCardDialog. A click on ivBuilding with a
 * non-empty id logs an event and passes the id to friendHandler, and any item with a non-null id
 * closes the dialog.
 */
package app.mgs.dialog

import android.view.View
import com.meta.biz.mgs.data.model.UgcGame
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.callback.MgsPlayerListener
import com.chad.library.adapter.base.BaseQuickAdapter

class UgcGameClickHandler(private val dialog: PlayerInfoCardDialog) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Throws ClassCastException if the adapter holds items of another type.
        val ugcGame = adapter.getItem(position) as UgcGame
        // A null id skips everything, including the dismiss.
        ugcGame.id?.let { id ->
            if (view.id == R.id.ivBuilding && id.isNotEmpty()) {
                val params = LinkedHashMap<String, Any>()
                params.putAll(dialog.gameParams)
                params["ugcid"] = id
                EventTracker.trackWithMap(EventCatalog.UGC_GAME_CLICK, params)
                if (PandoraToggle.isOpenUgcDetailV2 || PandoraToggle.isOpenUgcDetail) {
                    dialog.friendHandler.onPlayerTag(id)
                } else {
                    dialog.friendHandler.onPlayerRemoved(id)
                }
            }
            dialog.dismiss()
        }
    }
}
