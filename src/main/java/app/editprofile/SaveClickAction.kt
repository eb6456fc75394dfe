/*
 * Handles the save click by validating the nickname and, when it passes, writing the form fields
 * into the navigation-args profile and asking the view model to update it. The nickname must be 2
 * to 16 characters long. Its digits also must not contain an 11-digit run that matches any of the
 * listed patterns. Each failed check shows its own toast, and the save goes ahead only when both
 * pass.
 */
package app.editprofile

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import app.viewbinding.TextRootBinding as DialogUserNameTipBinding
import com.meta.box.R
import com.meta.box.data.model.community.UserProfileInfo
import com.meta.box.ui.community.profile.EditProfileFragment
import java.util.regex.Pattern

class SaveClickAction(private val fragment: EditProfileFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.editProfileSaveClick)
        val name = fragment.binding.etUserName.text.toString()
        // The length check does not stop the phone check, so a short name full of digits can show
        // both toasts.
        val isNameValid = name.length in 2..16
        if (!isNameValid) {
            ToastUtil2.showViewToast(
                Gravity.BOTTOM,
                DialogUserNameTipBinding.bind(
                    fragment.layoutInflater.inflate(R.layout.dialog_user_name_tip, null, false)
                ).root
            )
        }
        // Whitespace and control characters are trimmed first, then every non-digit is removed, so
        // "ab 13-9x" becomes "139".
        val trimmedPhone = Pattern.compile("[^0-9]").matcher(name.trim { it <= ' ' }).replaceAll("")
        // The nickname is rejected when any 11-digit window of its digits looks like a phone number
        val isPhoneValid = trimmedPhone.length < 11 || run {
            val phoneSegments = trimmedPhone.toCharArray()
            val segmentList = mutableListOf<String>()
            var index = 0
            // Each start index gathers up to 11 following digits, and only full 11-digit windows
            // are kept; a 12-digit string gives two windows, at indexes 0 and 1.
            while (index < phoneSegments.size) {
                val sb = StringBuilder()
                var offset = 0
                while (offset < 11) {
                    if (index + offset < phoneSegments.size) {
                        sb.append(phoneSegments[index + offset])
                    }
                    offset++
                }
                if (sb.length == 11) {
                    segmentList.add(sb.toString())
                }
                index++
            }
            val regexPatterns = listOf(
                "^1(3[0-9]|5[0-35-9]|8[025-9])\\d{8}$",
                "^1(34[0-8]|(3[5-9]|5[017-9]|8[2378])\\d)\\d{7}$",
                "^1(3[0-2]|5[256]|8[56])\\d{8}$",
                "^1((33|53|8[019])[0-9]|349)\\d{7}$"
            )
            for (phone in segmentList) {
                for (regex in regexPatterns) {
                    if (Pattern.compile(regex).matcher(phone).matches()) {
                        return@run false
                    }
                }
            }
            true
        }
        if (!isPhoneValid) {
            ToastUtil2.showToastRes(R.string.user_message_name_phone_number)
        }
        if (isNameValid && isPhoneValid) {
            // Disabling the save button prevents repeat submits while the request is pending.
            fragment.binding.tvUserMessageSave.isEnabled = false
            // The args profile is edited in place, and that same object is passed to updateProfile
            // below.
            val profileInfo = fragment.args.profile
            profileInfo.avatar = fragment.userInteractor.userInfoData.value?.avatar
                ?: fragment.args.profile.avatar ?: ""
            profileInfo.nickname = fragment.binding.etUserName.text.toString()
            profileInfo.birth = if (fragment.viewModel.birthUnknown) null else fragment.binding.rlUserBirthday.getDesc()
            profileInfo.signature = fragment.binding.etUserIntro.text.toString()
            val areaDesc = fragment.binding.rlUserCity.getDesc()
            if (!TextUtils.isEmpty(areaDesc)) {
                // Text such as "A-B-C" sets province to "A" and city to "C"; text without a dash
                // sets only the province.
                val areaParts = areaDesc!!.split("-")
                profileInfo.province = areaParts.first()
                if (areaParts.size > 1) {
                    profileInfo.city = areaParts.last()
                }
            }
            profileInfo.gender = UserProfileInfo.sexConvertNumb(
                fragment.requireContext(), fragment.binding.rlUserSex.getDesc()
            )
            fragment.binding.loading.showLoading(true)
            fragment.viewModel.updateProfile(fragment.args.profile)
        }
    }
}
