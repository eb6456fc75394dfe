/*
 * Logs a share click and opens the share dialog for the selected photo, saying whether the current
 * user is a member and, if so, passing another member's name.
 */
package app.groupphoto

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.NavigationHelper
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

class ShareClickListener(private val fragment: GroupPhotoDetailFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.viewModel.selectedPhoto.value?.let { photo ->

            val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
            val currentUuid: String? =
                (koin.scopeRegistry.rootScope.get(AccountInteractor::class, null, null) as AccountInteractor).getUserUuid()
            // A null member list counts as not the user's own photo, so it is shared as "other".
            val isSelfPhoto = photo.memberList?.any { it.memberKey == currentUuid } == true

            // System-generated members are skipped, and the first remaining member whose key
            // differs from the user's is taken; the name is null if there is none.
            val otherUserName = photo.memberList
                ?.filter { it.memberType != "system_generate" }
                ?.find { it.memberKey != currentUuid }
                ?.memberName

            EventTracker.trackEvent(EventCatalog.GROUP_PHOTO_DETAIL_CLICK, "action" to "share")

            NavigationHelper.showGroupPairShareDialog(
                fragment = fragment,
                targetUserId = null,
                photoFrom = if (isSelfPhoto) "me" else "other",
                nickName = if (isSelfPhoto) otherUserName else null,
                imgUrl = photo.imageUrl
            )
        }
    }
}
