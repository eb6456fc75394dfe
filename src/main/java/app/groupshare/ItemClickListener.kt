/*
 * Item click listener whose behaviour depends on kind, and only kind 0 acts. It toggles a friend's
 * checked state in GroupPairShareFriendDialog, capped at five, and dismisses the dialog when
 * selectedCount reads zero after the toggle.
 */
package app.groupshare

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.ui.editor.photo.share.GroupPairShareFriendDialog
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 列表条目点击：kind 为 0 时处理好友分享弹窗的好友选择，否则处理悬浮球游戏列表的点击
 * (that branch, on members the built FloatingGamesFragment lacks, stands in ItemClickListenerUncalled)
 */
class ItemClickListener(
    val fragment: Fragment,
    val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // Smart cast: a fragment of any other type throws ClassCastException.
                fragment as GroupPairShareFriendDialog
                val isCheck = fragment.adapter.data[position].isChecked
                // Unchecking is always allowed, but checking needs selectedCount below 5. With
                // five chosen, a tap on an unchecked friend is ignored.
                if (!isCheck) {
                    // 最多同时选择 5 位好友
                    if (fragment.selectedCount < 5) {
                        fragment.viewModel.toggleFriendChecked(position)
                    }
                } else {
                    fragment.viewModel.toggleFriendChecked(position)
                }

                if (fragment.selectedCount == 0) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

}
