/*
 * Refreshes the conversation partner's profile and publishes the name to show through
 * resultLiveData. Offline, it posts false with the caller's fallback name. Online, it fetches the
 * friend, builds a UserInfo from it, caches it by user ID and updates the friend status. It posts
 * true when the avatar frame or chat bubble differs from the previously cached entry, or when
 * there was none.
 */
package app.chat2

import android.net.Uri
import app.im.UserInfoCache
import app.util6.AppContext
import com.meta.box.data.model.privilege.ChatBubbleUse
import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.meta.box.data.model.privilege.PortraitFrameUse
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the friend's info, caches it as a chat user and posts whether its ornaments
 * differ from the cached ones, together with the name to show.
 */
suspend fun ConversationViewModel.getFriendInfoJob(uuid: String, fallback: String) {
    // postValue can be called from any thread, so this branch needs no dispatcher switch.
    if (!AppContext.isNetworkConnected()) {
        resultLiveData.postValue(Pair(false, fallback))
    } else {
        // The fetched data is stored first and then read back; a null result leaves friendInfo
        // null and nothing more is posted.
        friendInfoLiveData.value = metaRepository.getFriendInfo(uuid, true).data
        val friendInfo = friendInfoLiveData.value
        // The LiveData value setters below must run on the main thread.
        withContext(Dispatchers.Main) {
            if (friendInfo != null) {
                // A non-empty remark is preferred over the name, and the avatar is parsed only
                // when it is non-empty, otherwise it stays null.
                val userInfo = UserInfo(
                    friendInfo.uuid ?: "",
                    friendInfo.remark.takeIf { !it.isNullOrEmpty() } ?: friendInfo.name,
                    friendInfo.avatar.takeIf { !it.isNullOrEmpty() }?.let { Uri.parse(it) },
                )
                // With the ornament toggle off, no dress-up data is attached to the cached user.
                if (PandoraToggle.isControlOrnament) {
                    userInfo.dressUseOther = DressUseOther(
                        ChatBubbleUse(
                            friendInfo.dressUse?.chatBubbleUse?.nineBit,
                            friendInfo.dressUse?.chatBubbleUse?.textColor
                        ),
                        PortraitFrameUse(friendInfo.dressUse?.portraitFrameUse?.frameUrl)
                    )
                } else {
                    userInfo.dressUseOther = null
                }
                Timber.d("user_dress_up %s", friendInfo.dressUse?.chatBubbleUse?.nineBit)
                // The old entry is read before the new one replaces it, so the comparison below is
                // against the previous cache rather than the fresh data.
                val odldUser = UserInfoCache.getUserInfo(friendInfo.uuid ?: "")
                // A null or empty user ID is never cached.
                userInfo.userId?.let {
                    if (it.isEmpty().not()) UserInfoCache.getUserInfoMap().put(it, userInfo)
                }
                friendStatusLiveData.value = friendInfo.status
                // Both equals calls are case-sensitive, and two nulls count as equal. For example,
                // old frame "a" with new frame "a" and matching bubbles gives false; no cached
                // user, or frame "a" against "b", gives true.
                if (odldUser != null && odldUser.dressUseOther?.portraitFrameUse?.frameUrl.equals(
                        friendInfo.dressUse?.portraitFrameUse?.frameUrl,
                        false
                    ) && odldUser.dressUseOther?.chatBubbleUse?.nineBit.equals(
                        friendInfo.dressUse?.chatBubbleUse?.nineBit,
                        false
                    )
                ) {
                    // The shown name is remark ?: name, so a remark that is empty but not null is
                    // used here as an empty string.
                    resultLiveData.value = Pair(
                        false,
                        (friendInfo.remark ?: friendInfo.name).orEmpty()
                    )
                } else {
                    resultLiveData.value = Pair(
                        true,
                        (friendInfo.remark ?: friendInfo.name).orEmpty()
                    )
                }
            }
        }
    }
}
