package com.meta.box.ui.parental

import app.kv.MetaKVStore
import app.parental.ChargeManageClickHandler
import app.parental.NavigateUpClickHandler
import app.parental.OpenGameManagerEvent
import app.parental.ParentalOpenSuccessClickEvent
import app.parental.TimeManageClickHandler
import app.ui.base.BaseFragment
import app.viewbinding.ParentalControlBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import org.koin.android.ext.android.inject

/**
 * Parental settings home (destination parentalModelGameSettingHome), reached once parental mode is
 * open or its password was confirmed: recharge limit, play-time limit, game manager, and done.
 */
class ParentalModelSettingHomeFragment : BaseFragment() {

    override val binding: ParentalControlBinding by FragmentViewBindingProperty(this) {
        ParentalControlBinding.bind(layoutInflater.inflate(R.layout.parental_control, null, false))
    }

    val metaMMKV: MetaKVStore by inject()

    override fun getPageName(): String = "家长中心-设置首页"

    override fun initView() {
        binding.titleBar.title.text = getString(R.string.parental_set_parental_model)
        binding.titleBar.kefu.setVisibilityAnimatedPartial(false)
        binding.titleBar.back.setClickListener(NavigateUpClickHandler(this))
        binding.tvChargeManage.setClickListener(ChargeManageClickHandler(this))
        binding.tvTimeManage.setClickListener(TimeManageClickHandler(this))
        binding.tvGameManage.setClickListener(OpenGameManagerEvent(this))
        binding.tvOpenParentalMode.setClickListener(ParentalOpenSuccessClickEvent(this))
    }

    override fun loadFirstData() {
    }
}
