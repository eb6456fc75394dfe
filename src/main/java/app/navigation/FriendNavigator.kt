/*
 * Navigation helpers for friend features. One opens the friend-apply page with arguments. One
 * caches the other user's info and then opens a conversation. One asks for camera permission and
 * then launches a QR scan. One shows a user's profile, either as a community page or as a dialog
 * depending on a feature toggle.
 */
package app.navigation

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.friend2.UserInfoDialogArgs
import app.friend3.FriendApplyFragmentArgs
import app.im.UserInfoCache
import app.permission.dialog.PermissionGroup
import app.ui.base.BaseFragment
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.R
import com.meta.box.data.model.home.friend.PlayedGame
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.im.friendadd.UserInfoDialog
import com.meta.box.ui.permission.PermissionRequest2
import java.io.Serializable

object FriendNavigator {

    fun navigateToApplyFriend(
        fragment: Fragment,
        avator: String?,
        userName: String?,
        metaNumber: String,
        uuid: String,
        gamePackageName: String = "",
        source: String? = null
    ) {
        fragment.findNavController().navigate(
            R.id.applyFriend,
            FriendApplyFragmentArgs(avator, userName, metaNumber, uuid, gamePackageName, source).toBundle()
        )
    }

    fun navigateToConversation(
        fragment: Fragment,
        otherUid: String,
        title: String? = null, avator: String? = null, playedGame: PlayedGame? = null,
    ) {
        // An empty otherUid makes the call do nothing, with no navigation.
        if (otherUid.isNotEmpty()) {
            // The avatar is parsed as a URI only when it is non-empty. The UserInfo gets "" for a
            // null title, but the bundle keeps the raw title, which may be null.
            val userInfo = if (!avator.isNullOrEmpty()) {
                UserInfo(otherUid, title ?: "", Uri.parse(avator))
            } else {
                UserInfo(otherUid, title ?: "", null)
            }
            // The info is stored in the shared cache under the user id before the conversation
            // screen is opened.
            if (!userInfo.userId.isNullOrEmpty()) {
                UserInfoCache.getUserInfoMap().put(userInfo.userId, userInfo)
            }
            val bundle = bundleOf(
                "otherUid" to otherUid,
                "title" to title
            ).also {
                // Whether playedGame is stored as a Parcelable or a Serializable is decided at
                // runtime from the PlayedGame class. If it is neither, the key is left out of the
                // bundle.
                if (Parcelable::class.java.isAssignableFrom(PlayedGame::class.java)) {
                    it.putParcelable("playedGame", playedGame)
                } else if (Serializable::class.java.isAssignableFrom(PlayedGame::class.java)) {
                    it.putSerializable("playedGame", playedGame as Serializable?)
                }
            }
            fragment.findNavController()
                .navigate(R.id.conversation_fragment, bundle)
        }
    }


    fun requestCameraAndScan(
        activity: FragmentActivity,
        fragment: BaseFragment,
        keyword: String = "default_qr_code_scan_request",
        description: String? = null,
        customData: Bundle = Bundle.EMPTY
    ) {
        // These empty game fields are passed to the denied handler and sent with the grant event.
        val params = mapOf(
            "gameid" to "",
            "gamename" to "",
            "gamepkg" to ""
        )
        // This is checked before the request. The grant event below is then only tracked when the
        // permission was not already held, that is, when the prompt itself granted it.
        val isGrant = PermissionChecker.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PermissionChecker.PERMISSION_GRANTED
        PermissionRequest2.Builder(activity)

            .addPermissionGroups(PermissionGroup.CAMERA)
            .setDescription(description)
            .onDenied(MgsInfo(fragment, params))
            .onGranted {
                // The scan starts once the fragment's lifecycle is at least CREATED, and gets the
                // keyword and custom data.
                fragment.lifecycleScope.launchWhenCreated(
                    QrCodeScanLaunch(
                        fragment, keyword, null, null, null, customData
                    )
                )
                if (!isGrant) {
                    EventTracker.trackWithMap(
                        EventCatalog.CAMERA_PERMISSION_GRANT, params
                    )
                }
            }.start()
    }

    /**
     * 显示用户信息弹窗
     *
     * @param uuid       用户id
     * @param showChatting 是否需要聊天，true 需要
     */
    fun showUserInfo(fragment: Fragment, uuid: String, userName: String?, showChatting: Boolean) {
        // When the toggle is on, showChatting is not used; only the dialog branch reads it.
        if (PandoraToggle.isOpenPrireNix) {
            // The profile page reads no nickname; source is the page's own default.
            CommunityNav.openTelleVio(
                fragment = fragment,
                source = "unknown",
                uuidOther = uuid
            )
        } else {
            val args = UserInfoDialogArgs(
                uuid, showChatting
            )
            UserInfoDialog().also {
                it.arguments = args.toBundle()
            }.show(fragment.childFragmentManager, "UserInfoDialog")
        }
    }

}
