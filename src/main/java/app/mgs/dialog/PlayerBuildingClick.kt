/*
 * Item-child click handler for the player card's building list. A tap on the building image with a
 * non-empty id reports the id to friendRequestSender and logs an event. Any click on an item whose
 * id is not null then dismisses the dialog.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.biz.mgs.data.model.MgsPlayerBuildingInfo
import com.meta.box.R
import com.chad.library.adapter.base.BaseQuickAdapter

class PlayerBuildingClick(
    private val dialog: PlayerInfoDialog
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects MgsPlayerBuildingInfo items and throws for any other type.
        val item = adapter.getItem(position) as MgsPlayerBuildingInfo
        // An item with a null id returns here and leaves the dialog open.
        val id = item.id ?: return

        dialog.apply {
            if (view.id == R.id.ivBuilding && id.isNotEmpty()) {
                friendRequestSender.onBuildingClick(id)
                EventTracker.trackWithMap(EventCatalog.PLAYER_CARD_BUILDING_CLICK, linkedMapOf<String, Any>().also { dest ->
                    dest.putAll(dialog.basePageParams)
                    dest["ugcid"] = id
                })
            }
            dialog.dismiss()
        }
    }
}
