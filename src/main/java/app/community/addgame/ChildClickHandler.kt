package app.community.addgame

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.data.model.editor.FriendShareItem
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog
import com.meta.box.ui.editor.photo.share.GroupPairShareFriendDialog
import com.meta.box.util.GsonUtil

/**
 * Child clicks of list items, by kind. kind picks the host; the fragment is cast without a check.
 */
class ChildClickHandler(private val fragment: Fragment, private val kind: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                // Friend list of GroupPairShareDialog: the tapped friend is checked or unchecked,
                // with the same limit as the friend dialog (ItemClickListener kind 0): unchecking
                // is always allowed, checking only while fewer than five are selected.
                val dialog = fragment as GroupPairShareDialog
                val item = adapter.getItem(position) as FriendShareItem
                if (!item.isChecked) {
                    val selectedCount = adapter.data.count { (it as FriendShareItem).isChecked }
                    // 最多同时选择 5 位好友
                    if (selectedCount < 5) {
                        dialog.viewModel.toggleFriendChecked(position)
                    }
                } else {
                    dialog.viewModel.toggleFriendChecked(position)
                }
                // A friend picked is handed on, with the others picked, to the friend dialog that
                // sends them the photo.
                if (item.isChecked) {
                    val picked = adapter.data.filterIsInstance<FriendShareItem>().filter { it.isChecked }.map { it.info.uuid }
                    GroupPairShareFriendDialog().apply {
                        arguments = bundleOf("type" to dialog.args.type, "photoFrom" to dialog.args.photoFrom,
                            "imgUrl" to dialog.args.imgUrl, "friendId" to GsonUtil.gson.toJson(picked))
                    }.show(dialog.childFragmentManager, "GroupPairShareFriendDialog")
                }
            }
        }
    }
}
