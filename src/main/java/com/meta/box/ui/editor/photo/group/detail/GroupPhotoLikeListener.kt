/*
 * Handles a like tap on a photo page. It logs the tap, launches a view model coroutine that sets
 * the like status to true for groupId, and then updates the selected photo locally.
 */
package com.meta.box.ui.editor.photo.group.detail

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.groupphoto.ChangeLikeStatusCoroutine
import editor.group.photo.GroupPhotoDetailAdapter
import kotlinx.coroutines.launch

class GroupPhotoLikeListener(
    private val fragment: GroupPhotoDetailFragment
) : GroupPhotoDetailAdapter.PhotoClickListener {

    override fun onClick(groupId: String) {
        EventTracker.trackWithPairs(EventCatalog.GROUP_PHOTO_LIKE_CLICK, "action" to "like")
        fragment.viewModel.viewModelScope.launch(
            block = ChangeLikeStatusCoroutine(true, fragment.viewModel, groupId)
        )
        // Nothing local changes when no photo is selected.
        val photo = fragment.viewModel.selectedPhoto.value ?: return
        // An already liked photo is left as is, so repeated taps never raise the count more than
        // once; the photo is re-posted so observers redraw.
        if (!photo.isLike) {
            photo.isLike = true
            photo.likeCount++
            fragment.viewModel.selectedPhotoLiveData.value = photo
        }
    }

}
