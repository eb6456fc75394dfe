/*
 * Opens screens and dialogs from fragments and activities. Several targets are reached through
 * CustomActivity: buildCustomActivityIntent tags the argument bundle with the navigation id and
 * wraps it as the "data" extra, and openApplyFriend and openTelleVio both use it. The other
 * helpers start RalviLiaActivity, show the group-pair share dialog, or navigate within the
 * fragment's nav graph. Login and lock state come from Koin.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.editor.photo.CustomActivity
import com.meta.box.ui.editor.photo.RalviLiaActivity
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog
import app.ui.base.BaseFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.friend3.FriendApplyFragmentArgs
import app.tellevio.TelleVioFragmentArgs
import org.koin.core.context.GlobalContext
import java.io.Serializable

object NavigationHelper {
    /**
     * Writes navigation_id into the caller's own args bundle, so that bundle is changed. Assigning
     * flags replaces any set earlier with just FLAG_ACTIVITY_NO_ANIMATION.
     */
    fun buildCustomActivityIntent(activity: FragmentActivity, navId: Int, args: Bundle): Intent {
        val intent = Intent(activity, CustomActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        args.putInt("navigation_id", navId)
        intent.putExtra("data", args)
        return intent
    }

    fun showGroupPairShareDialog(
        fragment: BaseFragment,
        targetUserId: String?,
        photoFrom: String?,
        nickName: String?,
        imgUrl: String?,
    ) {
        val dialog = GroupPairShareDialog()
        // The dialog gets type "familyGroupPhoto" plus the user, image and source values; null
        // values are stored as null.
        dialog.arguments = bundleOf(
            "type" to "familyGroupPhoto",
            "nickName" to nickName
        ).apply {
            putString("imgUrl", imgUrl)
            putString("targetUserId", targetUserId)
            putString("photoFrom", photoFrom)
        }
        dialog.show(fragment.childFragmentManager, "GroupPairShareDialog")
    }

    /**
     * 打开家庭相片
     * @param fragment
     * @param channelId
     * @param jumpPage
     * @return String  未登录时返回 "needLogin"，否则返回 null
     */
    fun openRalviLia(fragment: Fragment, channelId: Long, jumpPage: String?): String? {
        val accountInteractor: AccountInteractor = GlobalContext.get().get()
        // When logged out, the login screen opens instead, no event is tracked, and the caller
        // gets "needLogin" to act on.
        if (!accountInteractor.isLoggedIn()) {
            LoginNav.openLogin(fragment, loginSource = LoginSource.FAMILY_PHOTO)
            return "needLogin"
        }
        EventTracker.trackEvent(EventCatalog.ralviLiaEnter, mapOf("channel" to channelId))
        val activity = fragment.requireActivity()
        val intent = Intent(activity, RalviLiaActivity::class.java)
        val bundle = Bundle()
        bundle.putString("jumpPage", jumpPage)
        // categoryId is the same fixed value for every open.
        bundle.putInt("categoryId", 7739)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        return null
    }

    fun navigateToNewPhoto(fragment: Fragment, info: MyFamilyInfo?) {
        val bundle = Bundle()
        // The check is on the class, not on info, so a null info still goes in under "myFamily".
        // Parcelable wins when both interfaces apply, and the exception is thrown only if
        // MyFamilyInfo implements neither.
        if (Parcelable::class.java.isAssignableFrom(MyFamilyInfo::class.java)) {
            bundle.putParcelable("myFamily", info as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(MyFamilyInfo::class.java)) {
                throw UnsupportedOperationException(
                    MyFamilyInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("myFamily", info as Serializable?)
        }
        fragment.findNavController().navigate(R.id.new_photo, bundle, null)
    }

    fun openApplyFriend(
        activity: FragmentActivity,
        avatar: String,
        userName: String,
        userNumber: String?,
        uuid: String,
    ) {
        // Only the first four arguments come from the caller; the last two are always an empty
        // string and null.
        val args = FriendApplyFragmentArgs(
            avatar,
            userName,
            userNumber,
            uuid,
            "",
            null
        ).toBundle()
        activity.startActivity(buildCustomActivityIntent(activity, R.id.applyFriend, args))
    }

    fun openTelleVio(
        activity: FragmentActivity,
        uuidOther: String,
    ) {
        // Nothing opens while the toggle is off or the lock manager reports locked, and the call
        // returns silently in either case.
        if (PandoraToggle.isOpenPrireNix) {
            val controllerLockManager: ControllerLockManager = GlobalContext.get().get()
            if (controllerLockManager.isLocked()) {
                return
            }
            // initTab -1 and source "family" are fixed for this entry.
            val args = TelleVioFragmentArgs(
                initTab = -1,
                uuidOther = uuidOther,
                source = "family",
                isFromBottomTab = false
            ).toBundle()
            activity.startActivity(buildCustomActivityIntent(activity, R.id.telleVioFragment, args))
        }
    }
}
