package com.meta.box.ui.community.profile

import com.meta.box.util.extension.maxLength

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.editprofile.EditProfileFragmentArgs
import app.editprofile.EditProfileViewModel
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
import picker.PickerBuilder
import pickerview.DatePickerView
import pickerview.OptionPickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

/**
 * Edits nickname, signature, avatar, birthday, gender and city, starting from args.profile.
 */
class EditProfileFragment : BaseFragment() {

    override val binding: FragmentEditProfileBinding by FragmentViewBindingProperty(this) {
        FragmentEditProfileBinding.inflate(layoutInflater)
    }
    val args by navArgs<EditProfileFragmentArgs>()
    val viewModel by viewModel<EditProfileViewModel>()
    private val userInteractor by inject<AccountInteractor>()
    var cityPicker: OptionPickerView<String>? = null
    var birthdayPicker: DatePickerView? = null
    var genderPicker: OptionPickerView<String>? = null
    private val mAvatarStatusHelper by lazy { AvatarPhotoOverlay() }


    override fun initView() {
        val profile = args.profile
        Glide.with(this).load(profile.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(binding.imgUser)
        binding.etUserName.setText(profile.nickname)
        binding.etUserIntro.setText(profile.signature)
        binding.tvIntroCount.text = getString(R.string.text_number_count,
            binding.etUserIntro.text.length, 30)
        // Puts the cursor at the end of the nickname, but never past max length minus one. With a
        // max of 16 and a 20-character nickname, the cursor goes to 15.
        binding.etUserName.setSelection(
            min(
                binding.etUserName.maxLength - 1,
                profile.nickname?.length ?: 0
            )
        )
        updateCountText()

        binding.rlUserBirthday.setDesc(args.profile.birth.orEmpty())
        // The city and gender texts need a Context. They stay unset if the fragment is detached.
        context?.let {
            binding.rlUserCity.setDesc(args.profile.getCityStr(it))
            binding.rlUserSex.setDesc(args.profile.sexConvertStr(it))
        }

        updateAvatarVisibility()

        binding.tvProfilePageProfileIsCheckingSign.isVisible = profile.isProfileChecking

        binding.llUserImg.setClickListener{
            addonFragment<PhotoSelectAddonFragment>(PhotoSelectAddonFragment.newBundle(PhotoSelectAddonFragment.REQUEST_KEY_USER_AVATAR_1, PhotoSelectAddonViewModel.Scene.AVATAR), R.id.container_addon)
        }
        binding.imgUserName.setClickListener {
            binding.etUserName.text?.clear()
        }
        binding.vUserSexOcclude.setClickListener {
            genderPicker?.show()
        }
        binding.title.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        // The birthday text is "yyyy-MM-dd" and Calendar months are zero-based. "1999-03-07" gives
        // year 1999, month 2, day 7. If parsing fails, selectedTime keeps the current date and the
        // save still runs.
        binding.tvUserMessageSave.setClickListener {
            showPageLoading()
            val selectedTime = Calendar.getInstance()
            try {
                val times = binding.rlUserBirthday.getDesc().split("-")
                selectedTime[times[0].toInt(), (times[1].toInt() - 1)] = times[2].toInt()
            } catch (e: Throwable) {
                e.toErrorResult()
            }
            // The gender index is zero-based. The province is null if the city picker is not built
            // yet or the index is out of range. The last value falls back to 0.
            viewModel.save(
                binding.etUserName.text.toString(),
                binding.etUserIntro.text?.toString(),
                genderPicker?.wheel?.selectedIndex,
                ProfileChangeMeta.convertDateToString(selectedTime.time),
                cityPicker?.options?.provinces?.getOrNull(binding.rlUserCity.index),
                cityPicker?.selectedOptionsF(binding.rlUserCity.index) ?: 0
            )
        }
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
        val dateSS = binding.rlUserBirthday.getDesc().split("-")
        // If the birthday text is empty or malformed, the wheel opens on today's date.
        kotlin.runCatching {
            selectedDate[dateSS[0].toInt(), (dateSS[1].toInt() - 1)] = dateSS[2].toInt()
        }
        birthdayPicker = DatePickerView(PickerBuilder(2).apply {
            setContext(requireContext())
            setTimeSelectListener { date, _ ->
                binding.rlUserBirthday.setDesc(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date))
            }
            setDate(selectedDate)
            // Tapping the layout root dismisses the picker without selecting.
            setLayoutRes(R.layout.view_user_birthday_v2) {
                it.findViewById<View>(R.id.llRoot)?.setClickListener {
                    birthdayPicker?.cancel()
                }
            }
            setTextSize(16)
            setVisibleItems(5)
            // The flags follow the label order below, so only the year, month and day wheels are
            // enabled.
            setType(booleanArrayOf(true, true, true, false, false, false))
            setYearLabel("")
            setMonthLabel("")
            setDayLabel("")
            setHourLabel("")
            setMinuteLabel("")
            setSecondLabel("")
            setLineSpacingMultiplier(2.4f)
            setCyclic(false)
        })

        // The order is meaningful. The wheel index sent on save and the profile.gender - 1
        // preselection both index into this list.
        val genderList = listOf(
            getString(R.string.user_message_man),
            getString(R.string.user_message_woman),
            getString(R.string.unset)
        )
        val picker = OptionPickerView<String>(PickerBuilder(1).apply {
            setContext(requireContext())
            setOptionsSelectListener { options1, _, _, _ ->
                binding.rlUserSex.setDesc(genderList[options1])
            }
            // Gender reuses the city layout, with its city and other rows hidden.
            setLayoutRes(R.layout.view_user_city) {
                it.findViewById<View>(R.id.rl_city)?.isVisible = false
                it.findViewById<View>(R.id.rl_other)?.isVisible = false
                it.findViewById<View>(R.id.llRoot)?.setClickListener {
                    genderPicker?.cancel()
                }
            }
            setTextSize(16)
            setVisibleItems(5)
            setLineSpacingMultiplier(2.4f)
            setCyclic(false)
        })
        genderPicker = picker
        picker.setPicker(genderList, null)

        // Gender is 1-based; index 0 is already the default selection
        if (profile.gender - 1 > 0) {
            genderPicker?.let {
                it.wheel.selectedIndex = args.profile.gender - 1
                it.refresh()
            }
        }

        // cityPicker is rebuilt on every province emission. Until the first one arrives, the city
        // row does nothing when tapped.
        viewModel.provinceListLive.observe(viewLifecycleOwner) {
            cityPicker = OptionPickerView(PickerBuilder(1).apply {
                setContext(requireContext())
                setOptionsSelectListener { options1, options2, options3, v ->
                }
                setLayoutRes(R.layout.view_user_city) {
                    it.findViewById<View>(R.id.llRoot)?.setClickListener {
                        cityPicker?.cancel()
                    }
                }
                setTitleText("")
                setTextSize(16)
                setVisibleItems(5)
                setLineSpacingMultiplier(2.4f)
                setCyclic(false)
            })
        }
        // The page loader started by save is hidden for both outcomes.
        viewModel.updateResult.observe(viewLifecycleOwner) { bean ->
            hidePageLoading()
            bean.onSuccess {
                // pop前清空avatarview的glide引用
                binding.imgUser.setImageDrawable(null)
                findNavController().navigateUp()
                binding.etUserName.setText(viewModel.nickname)
            }.onFailure {
                toastDialogMsg(it.message)
            }
        }

        // Only avatar changes that the overlay helper reports for this profile's user are handled.
        // On success, the detail's head portrait URL is replaced with the login info's URL and
        // then reloaded. On failure, the pending URL is cleared.
        userInteractor.userInfoData.observe(viewLifecycleOwner, Observer {
            if (!mAvatarStatusHelper.isUserChangeAvatar(it, profile.userId)) {
                return@Observer
            }
            if (it.status == HttpStatus.SUCCESS_CODE) {
                val loginInfo = userInteractor.getUserInfo()
                val userInfo = userInteractor.getUserInfoDetail() ?: return@Observer
                userInfo.headPortraitUrl = loginInfo?.getHeadPortraitUrl()
                Glide.with(this)
                    .load(userInfo.headPortraitUrl)
                    .placeholder(R.drawable.icon_default_avatar)
                    .circleCrop()
                    .into(binding.imgUser)
            } else {
                mAvatarStatusHelper.clearHeadPortraitUrl()
                toastDialogMsg(it.message)
            }
        })
    }

    override fun getPageName() = "游戏圈-编辑资料"

    override fun loadFirstData() {
        viewModel.loadProvinceData()
    }

    private fun updateCountText() {
        binding.tvIntroCount.text = getString(R.string.text_number_count,
            binding.etUserIntro.text.length, 30)
    }

    private fun updateAvatarVisibility() {
        binding.imgUserName.isVisible = !binding.etUserName.text.isNullOrEmpty()
    }

    /**
     * Shows imgUserName only while the nickname field has text.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateAvatarVisibility()
        }
    }

    /**
     * Refreshes the signature counter after each edit.
     */
    private val signatureWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateCountText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * The watchers are fragment fields that outlive the view. They are detached before
     * super.onDestroyView(), while binding still refers to this view.
     */
    override fun onDestroyView() {
        binding.etUserName.removeTextChangedListener(nameWatcher)
        binding.etUserIntro.removeTextChangedListener(signatureWatcher)
        super.onDestroyView()
    }
}
