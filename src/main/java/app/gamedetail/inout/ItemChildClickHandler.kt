/*
 * Handles child-view clicks in two different lists, chosen by kind: 0 means the game detail list,
 * where tapping llRating can open the appraise page, and any other value means the group photo
 * member list, where the rl_agree_change view either opens a friend request or copies a role key.
 */
package app.gamedetail.inout

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.NavigationHelper
import app.ui.base.BaseFragment
import app.util6.ToastUtil2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.model.editor.family.Member
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

/**
 * kind must match the runtime type of target, since each branch casts it and a mismatch throws
 * ClassCastException.
 */
class ItemChildClickHandler(private val target: BaseFragment, private val kind: Int) :
    OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val fragment = target as GameDetailInOutFragment
                val item = fragment.adapter.getItem(position)

                // Clicks on other child views, or while isShowPanel is false, do nothing.
                if (view.id == R.id.llRating && fragment.isShowPanel) {
                    // Only items that have an appraise show the page and log the rating click with
                    // the item's id.
                    if (item.hasAppraise()) {
                        fragment.appraiseViewModel.updateAppraisePageVisible(true)

                        EventTracker.trackEvent(
                            EventCatalog.RATING_BUTTON_CLICK,
                            "from" to "评分按钮",
                            "gameid" to item.id
                        )
                    }
                }
            }
            else -> {
                val fragment = target as GroupPhotoDetailFragment
                // Reads from the callback's adapter rather than a fragment field, and assumes
                // every row is a Member.
                val event = adapter.data[position] as Member
                if (view.id == R.id.rl_agree_change) {
                    // A uuid member whose relation is anything but 1 gets the add-friend screen,
                    // opened with an empty string when userNumber is null.
                    if (event.memberType == "uuid" && event.relation != 1) {
                        EventTracker.trackEvent(
                            EventCatalog.FAMILY_MEMBER_ACTION,
                            "action" to "add"
                        )
                        NavigationHelper.openApplyFriend(
                            fragment.requireActivity(),
                            event.avatar,
                            event.memberName,
                            event.userNumber ?: "",
                            event.memberKey
                        )
                    } else if (event.memberType == "system_generate" || event.memberType == "system_role") {
                        EventTracker.trackEvent(
                            EventCatalog.FAMILY_MEMBER_ACTION,
                            "action" to "copy"
                        )
                        val clipboardManager =
                            fragment.requireContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clipData =
                            ClipData.newPlainText("CampaignWebLabel", event.roleKey)
                        // Without a clipboard service nothing is copied and no toast is shown,
                        // though the copy event is already logged.
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(clipData)
                            ToastUtil2.showToastIfNotEmpty("已复制")
                        }
                    }
                }
            }
        }

    }

}
