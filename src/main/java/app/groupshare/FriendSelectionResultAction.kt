/*
 * Click handler that returns the friend dialog's checked items to the caller as a fragment result,
 * as uuid strings in adapter order, and then dismisses the dialog.
 */
package app.groupshare

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.meta.box.data.model.editor.FriendShareItem
import com.meta.box.ui.editor.photo.share.GroupPairShareFriendDialog

class FriendSelectionResultAction(
    val dialog: GroupPairShareFriendDialog
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val checkedList = ArrayList<FriendShareItem>().apply {
            dialog.adapter.data.forEach { data ->
                if (data.isChecked) {
                    add(data)
                }
            }
        }

        val uuidList = ArrayList<String>(checkedList.size)
        checkedList.forEach { infoWrapper ->
            uuidList.add(infoWrapper.info.uuid)
        }
        // Both the request key and the bundle key are "result". If nothing is checked, an empty
        // list is still sent.
        dialog.setFragmentResult("result", bundleOf("result" to uuidList))
        dialog.dismissAllowingStateLoss()
    }
}
