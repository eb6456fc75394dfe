/*
 * Follow-button handler on the UGC user card that logs a follow-click event only when the player
 * is not yet followed. It then hands the player to the card callback in both cases.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class UgcFollowClickAction(
    private val owner: UgcUserCardDialog,
    private val ugcType: Long,
    private val parentId: String,
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.let { dialog ->
            if (!dialog.playerInfo.isFollow) {
                // A missing gameInfo or id is logged as an empty string.
                val gameId = dialog.gameInfo?.id ?: ""
                EventTracker.trackWithMap(
                    EventCatalog.UGC_CARD_FOLLOW_CLICK, mapOf(
                        "ugcid" to gameId,
                        "ugc_type" to ugcType,
                        "ugc_parent_id" to parentId
                    )
                )
            }
            dialog.cardCallback.onFollowClick(dialog.playerInfo)
        }
    }
}
