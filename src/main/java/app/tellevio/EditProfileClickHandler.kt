/*
 * Handles the click that opens profile editing. It reads the current homepage info and shows a
 * toast instead while the user is muted. Otherwise it packs the profile fields, with the
 * fragment's homepage id, into a bundle, navigates to the edit screen and records a tracking
 * event.
 */
package app.tellevio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.community.UserProfileInfo
import com.meta.box.ui.community.homepage.TelleVioFragment
import java.io.Serializable
import app.util6.ToastUtil2

class EditProfileClickHandler(private val fragment: TelleVioFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        // 跳转编辑资料
        val data = fragment.viewModel.homepageInfoData.value ?: return
        // 禁言中提示不允许编辑资料
        val muteEndTime = fragment.viewModel.homepageInfoData.value?.muteEndTime
        // A mute end time later than the current clock, both in epoch milliseconds, blocks
        // editing; a null or past time allows it.
        if (muteEndTime != null && muteEndTime > System.currentTimeMillis()) {
            ToastUtil2.showToastRes(R.string.user_mute_tips)
        } else {
            val info = UserProfileInfo(
                fragment.homepageId,
                data.highPortraitUrl,
                data.signature,
                data.nickname,
                data.birth,
                data.province,
                data.city,
                data.gender,
                data.showCheckTag
            )
            val bundle = Bundle()
            // The profile goes in as Parcelable when the type supports that, else as Serializable;
            // a type with neither throws here before any navigation happens.
            if (Parcelable::class.java.isAssignableFrom(UserProfileInfo::class.java)) {
                bundle.putParcelable("profile", info as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(UserProfileInfo::class.java)) {
                    throw UnsupportedOperationException(
                        UserProfileInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("profile", info as Serializable)
            }
            fragment.findNavController().navigate(R.id.editProfileFragment, bundle, null)
            // The event is tracked only after navigate returns, so a navigation that throws
            // records nothing.
            EventTracker.trackEvent(EventCatalog.EDIT_PROFILE_CLICK)
        }
    }
}
