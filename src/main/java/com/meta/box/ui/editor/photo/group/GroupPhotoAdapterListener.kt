/*
 * Turns the photo adapter's callbacks into view-model updates and navigation. It reaches the view
 * model and the activity through the fragment it was built with.
 */
package com.meta.box.ui.editor.photo.group

import app.popup.GroupPhotoAdapter
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.editor.family.Member
import com.meta.box.function.editor.RoleGameToEdit
import com.meta.box.function.editor.RoleGameTryOn
import app.navigation.EditorNavigator
import app.navigation.NavigationHelper

class GroupPhotoAdapterListener(private val fragment: GroupPhotoFragment) : GroupPhotoAdapter.PhotoActionListener  {
    /**
     * Only forwards the id and the new like state. No result comes back to the adapter here.
     */
    override fun onLikeChanged(photoId: String, like: Boolean) {
        fragment.viewModel.changeGroupPhotoStatus(photoId, like)
    }

    override fun onPhotoClick(key: String) {
        val tryOnParams = RoleGameTryOn.createDefault(key, "family_photo")
        // The edit parameters are built from the try-on parameters' transformStatus, so the try-on
        // object must be created first. The same source tag is passed as the editor's "from"
        // extra.
        val loadParams = RoleGameToEdit.createDefault(tryOnParams.transformStatus)
        EditorNavigator.tryOpenFullScreenEditor(fragment, 7737, null, mapOf("from" to "family_photo"), toEdit = loadParams, loginSource = LoginSource.FAMILY_PHOTO)
    }

    override fun onShare(memberKey: String) {
        // requireActivity throws if the fragment is not attached when the share callback fires.
        NavigationHelper.openTelleVio(fragment.requireActivity(), memberKey)
    }

    override fun onMemberClick(member: Member) {
        // A null userNumber is sent as an empty string.
        NavigationHelper.openApplyFriend(fragment.requireActivity(), member.avatar, member.memberName, member.userNumber ?: "", member.memberKey)
    }
}
