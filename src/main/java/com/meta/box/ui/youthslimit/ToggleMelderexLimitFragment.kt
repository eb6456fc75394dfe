/*
 * Shows youth mode's current state and sends the user on to the password page through click
 * handlers that are each given this fragment. initView reads isLimitOpened once, picks the title
 * and subtitle for that state, and shows the change-password entry only while the mode is open.
 * The state is read only when initView runs, so the page reflects it as of view creation.
 */
package com.meta.box.ui.youthslimit

import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.PasswordSettingBinding as FragmentToggleYouthsLimitBinding
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty
import melderex.ChangePasswordClick
import melderex.MelderexToggleClick
import melderex.NavigateUpClick

/**
 * Youth-mode switch page. It shows labels for the current state and opens MelderexPasswordFragment
 * with a type code: "0" opens, "2" closes, "3" changes the password.
 */
class ToggleMelderexLimitFragment : BaseFragment() {
    /**
     * Fetched from the global Koin context on first access; public here, unlike the password
     * page's private field.
     */
    val viewModel: MetaKVStore by lazy { GlobalContext.get().get() }

    override val binding: FragmentToggleYouthsLimitBinding by FragmentViewBindingProperty(this) {
        FragmentToggleYouthsLimitBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "青少年模式管理页面"

    override fun initView() {
        // Read once per initView, so the labels do not follow state changes while this view
        // exists.
        val isOpen = viewModel.melderexLimitKv.isLimitOpened()
        if (isOpen) {
            binding.tvToggleMelderexLimit.text = getString(R.string.melderex_pattern_close_title)
            binding.tvSubTitle.text = getString(R.string.melderex_pattern_open_title)
        } else {
            binding.tvToggleMelderexLimit.text = getString(R.string.melderex_pattern_open_desc)
            binding.tvSubTitle.text = getString(R.string.melderex_pattern_un_open_title)
        }
        binding.changePassword.run {
            // The change-password row is animated into view only when the limit is open, and
            // hidden otherwise.
            setVisibilityAnimatedPartial(isOpen)
            setClickListener(ChangePasswordClick(this@ToggleMelderexLimitFragment))
        }
        // The toggle handler gets the whole fragment, so it can act on the state shown above.
        binding.tvToggleMelderexLimit.setClickListener(MelderexToggleClick(this))
        binding.imgBack.setClickListener(NavigateUpClick(this))
    }

    override fun loadFirstData() {
    }
}
