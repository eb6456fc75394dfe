/*
 * Lets the user edit their profile: avatar, nickname, signature, birthday, city and gender.
 * initView fills the rows from the profile passed in the navigation args and builds the birthday
 * and gender pickers. It then wires click handlers and text watchers, and subscribes to three
 * LiveData sources: the province list, the save result and the signed-in user's info.
 * loadFirstData starts the province load that feeds the city picker. The handlers reach back into
 * this fragment's binding, pickers and view model, which is why the pickers are mutable public
 * fields. The text watchers are detached in onDestroyView.
 */
package com.meta.box.ui.community.profile

import com.meta.box.util.extension.maxLength

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.editprofile.AvatarClickHandler
import app.editprofile.AvatarUpdater
import app.editprofile.CityListLoader
import app.editprofile.EditProfileFragmentArgs
import app.editprofile.EditProfileViewModel
import app.editprofile.ProfileSaveResultHandler
import app.editprofile.SaveClickAction
import app.imageload.AvatarPhotoOverlay
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.UserInfoEditBinding as FragmentEditProfileBinding
import com.meta.box.util.extension.setClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

class EditProfileFragment : BaseFragment() {

    override val binding: FragmentEditProfileBinding by FragmentViewBindingProperty(this) {
        FragmentEditProfileBinding.inflate(layoutInflater)
    }
    val args by navArgs<EditProfileFragmentArgs>()
    val viewModel by viewModel<EditProfileViewModel>()
    val userInteractor by inject<AccountInteractor>()
    /**
     * The pickers stay null until they are built. Every click handler calls them through ?.show(),
     * so tapping a row before its picker exists does nothing.
     */
    var cityPicker: OptionsPickerView<String>? = null
    var birthdayPicker: TimePickerView? = null
    var genderPicker: OptionsPickerView<String>? = null
    val mAvatarStatusHelper by lazy { AvatarPhotoOverlay() }


    override fun initView() {
        val profile = args.profile
        Glide.with(this).load(profile.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(binding.imgUser)
        binding.etUserName.setText(profile.nickname)
        binding.etUserIntro.setText(profile.signature)
        // Shows the signature length against a cap of 30 straight away, because signatureWatcher
        // is attached only afterwards and would not fire for the initial setText.
        binding.tvIntroCount.text = getString(R.string.text_number_count,
            binding.etUserIntro.text.length, 30)
        // Puts the cursor at the end of the nickname, clamped to maxLength - 1. For example, with
        // a maxLength of 16, a 3-character name gives position 3, a 20-character name gives 15,
        // and a null name gives 0.
        binding.etUserName.setSelection(
            min(
                binding.etUserName.maxLength - 1,
                profile.nickname?.length ?: 0
            )
        )
        updateCountText()

        // A null birth becomes "". The date parse below then fails inside runCatching and the
        // picker opens on today's date.
        binding.rlUserBirthday.setDesc(args.profile.birth.orEmpty())
        // When there is no context, the city and gender rows are left blank.
        context?.let {
            binding.rlUserCity.setDesc(args.profile.getCityStr(it))
            binding.rlUserSex.setDesc(args.profile.sexConvertStr(it))
        }

        // The clear-name button is shown only while the nickname field has text.
        updateAvatarVisibility()

        binding.tvProfilePageProfileIsCheckingSign.isVisible = profile.isProfileChecking

        binding.llUserImg.setClickListener(AvatarClickHandler(this))
        binding.imgUserName.setClickListener {
            binding.etUserName.text?.clear()
        }
        binding.vUserSexOcclude.setClickListener {
            genderPicker?.show()
        }
        binding.title.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        // Checks the nickname (2-16 characters, not like a phone number), then saves the profile.
        binding.tvUserMessageSave.setClickListener(SaveClickAction(this))
        binding.rlUserBirthday.setClickListener {
            birthdayPicker?.show()
        }
        binding.rlUserCity.setClickListener {
            cityPicker?.show()
        }

        binding.etUserName.addTextChangedListener(nameWatcher)
        binding.etUserIntro.addTextChangedListener(signatureWatcher)

        // Preselect the stored birthday (yyyy-MM-dd) in the date wheel
        val selectedDate = Calendar.getInstance()
        // The stored desc is split on "-". For example, "1995-07-21" gives year 1995, month index
        // 6 (Calendar months are 0-based) and day 21.
        val dateSS = binding.rlUserBirthday.getDesc().split("-")
        kotlin.runCatching {
            // All three numbers are parsed before set is called. A short or non-numeric date
            // therefore throws before any field changes, and the Calendar keeps the current time.
            selectedDate[dateSS[0].toInt(), (dateSS[1].toInt() - 1)] = dateSS[2].toInt()
        }
        birthdayPicker = TimePickerView(PickerOptions(PickerOptions.TYPE_PICKER_TIME).apply {
            context = requireContext()
            timeSelectListener = OnTimeSelectListener { date, _ ->
                binding.rlUserBirthday.setDesc(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date))
            }
            date = selectedDate
            layoutRes = R.layout.view_user_birthday_v2
            customListener = CustomListener {
                it.findViewById<View>(R.id.llRoot)?.setClickListener {
                    birthdayPicker?.dismiss()
                }
            }
            textSizeContent = 16
            itemsVisibleCount = 5
            // Only the year, month and day wheels are shown, and their unit labels are blanked.
            type = booleanArrayOf(true, true, true, false, false, false)
            label_year = ""
            label_month = ""
            label_day = ""
            label_hours = ""
            label_minutes = ""
            label_seconds = ""
            lineSpacingMultiplier = 2.4f
            cyclic = false
        })

        // The order of this list is the index mapping. Gender 1 is man at index 0, 2 is woman at
        // index 1, and 3 is unset at index 2.
        val genderList = listOf(
            getString(R.string.user_message_man),
            getString(R.string.user_message_woman),
            getString(R.string.unset)
        )
        val picker = OptionsPickerView<String>(PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS).apply {
            context = requireContext()
            optionsSelectListener = OnOptionsSelectListener { options1, _, _, _ ->
                binding.rlUserSex.setDesc(genderList[options1])
            }
            layoutRes = R.layout.view_user_city
            customListener = CustomListener {
                // The city layout is reused for gender, with its city and other rows hidden.
                it.findViewById<View>(R.id.rl_city)?.isVisible = false
                it.findViewById<View>(R.id.rl_other)?.isVisible = false
                it.findViewById<View>(R.id.llRoot)?.setClickListener {
                    genderPicker?.dismiss()
                }
            }
            textSizeContent = 16
            itemsVisibleCount = 5
            lineSpacingMultiplier = 2.4f
            cyclic1 = false
        })
        genderPicker = picker
        // A single list is passed with no second level, so only options1 is ever meaningful in the
        // listener.
        picker.setPicker(genderList, null)

        // Gender is 1-based; index 0 is already the default selection
        if (profile.gender - 1 > 0) {
            genderPicker?.setSelectOptions(args.profile.gender - 1)
        }

        // cityPicker is rebuilt on every non-empty province emission. Until the first one arrives,
        // the city row does nothing when tapped.
        viewModel.provinceListLive.observe(viewLifecycleOwner) {
            CityListLoader(this).invoke(it)
        }
        // The loading view started by save is hidden for both outcomes.
        viewModel.updateResultLive.observe(viewLifecycleOwner) { bean ->
            if (bean?.first == true) {
                // pop前清空avatarview的glide引用
                binding.imgUser.setImageDrawable(null)
            }
            ProfileSaveResultHandler(this).invoke(bean)
        }

        // A changed avatar of the signed-in user is shown at once.
        userInteractor.userInfoData.observe(viewLifecycleOwner) {
            it?.let(AvatarUpdater(this))
        }
    }

    override fun getPageName() = "游戏圈-编辑资料"

    override fun loadFirstData() {
        // The result arrives through provinceListLive, which is observed in initView.
        viewModel.loadProvinceData()
    }

    private fun updateCountText() {
        binding.tvIntroCount.text = getString(R.string.text_number_count,
            binding.etUserIntro.text.length, 30)
    }

    private fun updateAvatarVisibility() {
        binding.imgUserName.isVisible = !binding.etUserName.text.isNullOrEmpty()
    }

    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Re-checks the clear button on every edit, so it disappears when the field becomes
            // empty.
            updateAvatarVisibility()
        }
    }

    private val signatureWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Refreshes the signature counter after each change, using the same format and cap as
            // in initView.
            updateCountText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onDestroyView() {
        // The watchers are removed before super.onDestroyView, while the binding still refers to
        // this view, so they do not keep the old EditTexts attached.
        binding.etUserName.removeTextChangedListener(nameWatcher)
        binding.etUserIntro.removeTextChangedListener(signatureWatcher)
        super.onDestroyView()
    }
}
