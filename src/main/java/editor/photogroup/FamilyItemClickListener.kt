/*
 * Routes child-view clicks in two list screens, picking the screen by the constructor's type code
 * and casting the held fragment to match. For the group photo list, tapping the member area first
 * scrolls the list so the whole item is visible, then asks the view model to load that photo's
 * members, whose result is shown elsewhere. For the family match hall, the apply button and the
 * try-NPC button each log the same pair event and start a match request, either for the tapped
 * user or for the fragment's currently selected NPC.
 */
package editor.photogroup

import android.graphics.Rect
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.editor.family.Member
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import app.family.match.FamilySyriTorFragment
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Item child click listener shared by two fragments, selected by [type]:
 * - 0: group photo list ([GroupPhotoFragment])
 * - any other value: family match hall ([FamilySyriTorFragment])
 */
class FamilyItemClickListener(
    private val fragment: BaseFragment,
    private val type: Int
) : OnItemChildClickListener {

    /**
     * The fragment cast in each branch must agree with type, or a ClassCastException is thrown
     * before any click is handled.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            // Group photo item click handling
            0 -> {
                val groupPhotoFragment = fragment as GroupPhotoFragment
                val item = groupPhotoFragment.photoAdapter.data[position]
                when (view.id) {
                    // Member area click: scroll the item fully into view, then load its members
                    R.id.rl_group_member -> {
                        val relativeLayout = groupPhotoFragment.photoAdapter.getViewByPosition(position, R.id.rl_item_root)
                        val layoutHeight = relativeLayout?.height ?: 0
                        val visibleRect = Rect()
                        relativeLayout?.getLocalVisibleRect(visibleRect)
                        // A positive top with the bottom at full height means the item is clipped
                        // at the top; for example, top 40 on a 300-high item scrolls the list by
                        // -40. If the root view is null, the rect stays at zero and neither branch
                        // scrolls.
                        if (visibleRect.top > 0 && visibleRect.left == 0 && visibleRect.bottom == layoutHeight) {
                            groupPhotoFragment.binding.photoListView.scrollBy(0, -visibleRect.top)
                        } else if (visibleRect.top == 0 && visibleRect.left == 0 && visibleRect.bottom < layoutHeight) {
                            groupPhotoFragment.binding.photoListView.scrollBy(0, layoutHeight - visibleRect.bottom)
                        }
                        // The member list must be an ArrayList at runtime, or this cast throws.
                        val memberList = item.memberList as ArrayList<Member>
                        groupPhotoFragment.viewModel.loadMemberList(item.photoId, position, view.id, memberList)
                        EventTracker.trackEvent(EventCatalog.GROUP_PHOTO_DETAIL_CLICK, "action" to "detail")
                    }
                }
                return
            }

            // Family match hall click handling
            else -> {
                val hallFragment = fragment as FamilySyriTorFragment
                val item = hallFragment.adapter.getItem(position) as com.chad.library.adapter.base.entity.MultiItemEntity
                when (view.id) {
                    R.id.tvApply -> {
                        // The click sound plays before the item and user id checks, so it plays
                        // even when no match request follows.
                        hallFragment.soundInteractor.loadFamilyVoice("click.mp3")
                        // Items that are not a FamilyMatchUser, or that have a null uuid, are
                        // ignored apart from the sound.
                        val familyMatchUser = item as? FamilyMatchUser
                        if (familyMatchUser != null) {
                            val userId = familyMatchUser.uuid
                            if (userId != null) {
                                EventTracker.trackWithPairs(EventCatalog.FAMILY_PAIR_CLICK, "action" to "pair")
                                val viewModel = hallFragment.viewModel
                                val context = hallFragment.requireContext()
                                viewModel.applyUserFamilyMatch(userId, context)
                            }
                        }
                    }
                    R.id.tvTryNpc -> {
                        // The NPC comes from the fragment's current selection, not from the tapped
                        // row, so position is not used in this branch.
                        val selectedNpc = hallFragment.selectedNpc
                        if (selectedNpc != null) {
                            val npcId = selectedNpc.key
                            if (npcId != null) {
                                EventTracker.trackWithPairs(EventCatalog.FAMILY_PAIR_CLICK, "action" to "pair")
                                val viewModel = hallFragment.viewModel
                                viewModel.applyNpcFamilyMatch(npcId)
                            }
                        }
                    }
                }
            }
        }
    }
}
