/*
 * Builds the settings screen: an entry that opens Android's app-details page, two recommendation
 * switches whose descriptions end in a tappable link to an H5 page, and two privacy switches set
 * up when the view model's privacy-loaded data emits. Each switch takes its starting state from
 * the view model's stored values, and changes go to listener objects built with this fragment.
 * Error messages from the view model appear as toasts. loadFirstData is empty, so all setup
 * happens in initView.
 */
package com.meta.box.ui.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import app.navigation.WebNavigator
import app.span.ClickableSpanCreator
import app.switcher.SwitchCheckedListener
import app.prinora.RoomSwitchCheckedListener
import app.prinora.ToggleCheckedListener
import app.ui.base.BaseFragment
import app.util6.SpannableHelper
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.FragmentSettingBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingSwitchListener
import settings.SettingViewModel

class SettingFragment : BaseFragment() {

    /**
     * The delegate inflates FragmentSettingBinding with this fragment's layout inflater.
     */
    override val binding by FragmentViewBindingProperty(this) { FragmentSettingBinding.inflate(layoutInflater) }

    val viewModel by viewModel<SettingViewModel>()

    override fun getPageName() = "设置界面"


    override fun initView() {
        binding.tvTitle.text = getString(R.string.mine_setting)
        binding.vToolbar.setOnBackClickedListener { requireActivity().onBackPressed() }

        binding.vSystemSetting.run {
            setTitle(getString(R.string.system_permissions_setting))
            setClickListener {
                // Opens the system details page of this app
                val context = requireContext()
                val intent = Intent().apply {
                    // The details screen belongs to the system settings app, so the activity is
                    // started in its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A "package" URI naming this app's package tells the settings screen which
                    // app's details to show.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            }
        }

        // The run block ends by returning the helper's builder, so recommendDesc holds the
        // finished spannable text, not the helper.
        val recommendDesc = SpannableHelper().run {
            appendText("关闭后无法收到个性化内容推荐，建议开启看到更多感兴趣的内容 ")
            appendColor(
                ResourcesCompat.getColor(
                    resources, R.color.color_080D2D_30, requireActivity().theme
                )
            )
            appendText("内容推荐算法说明")
            // The link colour 0xFF38ACFF is above Int.MAX_VALUE and so is a Long literal in
            // Kotlin; toInt() keeps the same 32 bits as an Int colour.
            appendClickable(
                ClickableSpanCreator(
                    {
                        // Tapping the link opens the H5 page for config item 41, looked up through
                        // the view model's interactor at tap time.
                        WebNavigator.openH5Page(
                            this@SettingFragment,
                            viewModel.h5PageConfigInteractor.getItem(41L),
                        )
                    },
                    0xFF38ACFF.toInt()
                )
            )
            builder
        }
        binding.vRecommendSwitch.run {
            setTitle("个性化推荐")
            setTitleDesc(recommendDesc)
            // The stored state is set before the listener is attached, so restoring it does not go
            // through ToggleCheckedListener.
            setSwitchState(viewModel.metaKV.localSettingsStore.isAdRecommendToggleOn())
            getSwitch().setOnCheckedChangeListener(ToggleCheckedListener(this@SettingFragment, 1))
        }

        val adRecommendDesc = SpannableHelper().run {
            appendText("关闭后，你仍然能够看到广告，但本产品将不再向你展示个性化广告，广告将可能与你的偏好相关度降低 ")
            appendColor(
                ResourcesCompat.getColor(
                    resources, R.color.color_080D2D_30, requireActivity().theme
                )
            )
            appendText("广告推荐算法说明")
            appendClickable(
                ClickableSpanCreator(
                    {
                        // Same pattern as the recommendation link, but it opens config item 42.
                        WebNavigator.openH5Page(
                            this@SettingFragment,
                            viewModel.h5PageConfigInteractor.getItem(42L),
                        )
                    }, 0xFF38ACFF.toInt()
                )
            )
            builder
        }
        binding.vAdRecommendSwitch.run {
            setTitle("广告个性化推荐")
            setTitleDesc(adRecommendDesc)
            // This switch reads the store's adRecommendToggle property, while the switch above
            // uses isAdRecommendToggleOn().
            setSwitchState(viewModel.metaKV.localSettingsStore.adRecommendToggle)
            getSwitch().setOnCheckedChangeListener(RoomSwitchCheckedListener(this@SettingFragment, 3))
        }


        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            // Null or blank messages are dropped, so no empty toast is shown.
            if (it.isNullOrBlank()) return@observe
            showToast(it)
        }

        // Bound to viewLifecycleOwner, so it stops when the view is destroyed; on each emission
        // both privacy switches are set up again and get new listeners.
        viewModel.privacyLoadedLiveData.observe(viewLifecycleOwner) {
            binding.slvFollowerSwitch.setVisibilityAnimatedPartial()
            // The state is read from the view model when the emission arrives and is set before
            // the listener is attached, so this restore does not reach SwitchCheckedListener.
            binding.slvFollowerSwitch.setSwitchState(viewModel.followerShow)
            binding.slvFollowerSwitch.setTitle(getString(R.string.public_sub_follower_title))
            binding.slvFollowerSwitch.setTitleDesc(getString(R.string.public_sub_follower_desc))
            binding.slvFollowerSwitch.getSwitch()
                .setOnCheckedChangeListener(SwitchCheckedListener(this@SettingFragment, 1))

            binding.slvRecentActivitySwitch.setVisibilityAnimatedPartial()
            // The recent-activity switch follows the same steps but is handled by
            // SettingSwitchListener, which takes no integer.
            binding.slvRecentActivitySwitch.setSwitchState(viewModel.recentGamePlayShow)
            binding.slvRecentActivitySwitch.setTitle(getString(R.string.public_recent_activity_title))
            binding.slvRecentActivitySwitch.setTitleDesc(getString(R.string.public_recent_activity_desc))
            binding.slvRecentActivitySwitch.getSwitch()
                .setOnCheckedChangeListener(SettingSwitchListener(this@SettingFragment))
        }
    }

    /**
     * Nothing is loaded here; the privacy switches wait on privacyLoadedLiveData instead.
     */
    override fun loadFirstData() {}

}
