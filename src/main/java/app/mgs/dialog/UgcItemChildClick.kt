/*
 * Item-child click handler for the UGC card's building list. A tap on the building image with a
 * non-empty id passes the id to the card callback and logs an event with the game id, ugc type and
 * parent id. Any click on an item whose id is not null then dismisses the card.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.biz.mgs.data.model.UgcGame
import com.meta.box.R
import com.chad.library.adapter.base.BaseQuickAdapter

class UgcItemChildClick(
    private val owner: UgcUserCardDialog,
    private val ugcType: Long,
    private val parentId: String,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects UgcGame items and throws for any other type.
        val community = adapter.getItem(position) as UgcGame
        // A null id returns here, before the dismiss, so the card stays open.
        val id = community.id ?: return
        owner.let { dialog ->
            if (view.id == R.id.ivBuilding && id.isNotEmpty()) {
                dialog.cardCallback.onBuildingClick(id)
                EventTracker.trackWithMap(
                    EventCatalog.UGC_CARD_BUILDING_CLICK, mapOf(
                        "ugcid" to id,
                        "gameid" to (dialog.gameInfo?.id ?: ""),
                        "ugc_type" to ugcType,
                        "ugc_parent_id" to parentId
                    )
                )
            }
            dialog.dismiss()
        }
    }
}
