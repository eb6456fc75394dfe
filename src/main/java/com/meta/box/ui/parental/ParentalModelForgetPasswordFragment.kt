/*
 * Shows the parental-mode forgot-password screen, which has only a title bar. Its back button
 * navigates up, and its kefu button opens a complaint through ParentalModelFragment.openComplaint
 * with the "forget_pswd" tag. There is no first data to load.
 */
package com.meta.box.ui.parental

import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.ContentTitleBarBinding as FragmentParentalModelForgetPasswordBinding
import com.meta.box.util.extension.setClickListener

class ParentalModelForgetPasswordFragment : BaseFragment() {
    override val binding: FragmentParentalModelForgetPasswordBinding by FragmentViewBindingProperty(this) {
        FragmentParentalModelForgetPasswordBinding.bind(
            layoutInflater.inflate(R.layout.fragment_parental_model_forget_password, null, false)
        )
    }

    override fun getPageName(): String {
        // A fixed page name for this screen rather than the class name.
        return "家长中心-忘记密码页"
    }

    override fun initView() {
        binding.titleBar.title.text = getString(R.string.parental_set_parental_model)
        binding.titleBar.back.setClickListener {
            findNavController().navigateUp()
        }
        binding.titleBar.kefu.setClickListener {
            // requireActivity throws if the fragment is no longer attached when the click arrives.
            ParentalModelFragment.openComplaint(requireActivity(), "forget_pswd")
        }
    }

    override fun loadFirstData() = Unit

}
