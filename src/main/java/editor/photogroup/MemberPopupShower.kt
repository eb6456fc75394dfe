package editor.photogroup

import com.meta.box.data.model.editor.family.MemberListInfo
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment

/**
 * Shows the group-photo member-list popup for the item described by a [MemberListInfo].
 *
 * Delegates to the photo adapter's showPopupMemberUI to render
 * the popup window anchored to the item's view.
 */
class MemberPopupShower(
    private val fragment: GroupPhotoFragment
) : (MemberListInfo?) -> Unit {

    override fun invoke(info: MemberListInfo?) {
        if (info == null) {
            return
        }
        // No popup appears when no view is found for the stored position and view id, for example
        // after the row was recycled.
        val view = fragment.photoAdapter.getViewByPosition(info.position, info.viewId) ?: return
        fragment.photoAdapter.showPopupMemberUI(view, info.memberList)
    }
}
