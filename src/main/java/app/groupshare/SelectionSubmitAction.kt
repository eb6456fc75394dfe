/*
 * Callback that receives a flag and the checked friends. It stores their uuids in the view model,
 * logs a share-result event when the flag is set, and then dismisses the dialog.
 */
package app.groupshare

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.FriendShareItem
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog

class SelectionSubmitAction(
    val dialog: GroupPairShareDialog
) : Function2<Boolean, ArrayList<FriendShareItem>, Unit> {
    override fun invoke(p1: Boolean, checkedList: ArrayList<FriendShareItem>) {
        dialog.viewModel.setCheckedFriends(checkedList.mapTo(ArrayList()) { it.info.uuid })
        // Only a true flag logs SHARE_PAIR_RESULT. A null targetUserId becomes an empty matchid.
        if (p1) {
            EventTracker.trackEvent(
                EventCatalog.SHARE_PAIR_RESULT,
                "matchid" to (dialog.args.targetUserId ?: ""),
                "action" to "1",
                "share_type" to "0"
            )
        }
        dialog.dismissAllowingStateLoss()
    }
}
