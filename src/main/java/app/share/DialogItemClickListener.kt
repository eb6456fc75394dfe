package app.share

import android.view.View
import androidx.fragment.app.Fragment
import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog
import com.meta.box.ui.feedback.FeedbackFragment

/**
 * Shared item click of two lists. Type 0: a friend picked in the game detail share friends list;
 * any other type: a feedback type picked on the feedback page, the one checked item.
 */
class DialogItemClickListener(
    private val fragment: Fragment,
    private val type: Int
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val info = adapter.getItemOrNull(position) as FriendInfo?
                (fragment as GameDetailShareFriendsListDialog).onFriendPicked(info)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = adapter.data as List<FeedbackTypeItem>
                val item = items.getOrNull(position) ?: return
                items.forEach { it.isChecked = it === item }
                adapter.notifyDataSetChanged()
                (fragment as FeedbackFragment).viewModel.selectedType.value = item
            }
        }
    }
}
